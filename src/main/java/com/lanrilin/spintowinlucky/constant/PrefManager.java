/*
 * Wraps one SharedPreferences file named by PREF_NAME with typed getters and setters keyed by the
 * string constants below. The constructor opens the file and creates one Editor that every setter
 * reuses. Each setter commits at once, so the value is written before it returns. Getters fall
 * back to an empty string, zero or true when a key is missing.
 */
package com.lanrilin.spintowinlucky.constant;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    public static final  String PREF_NAME = "spinner_app";
    public static final String USER_ID = "user_id";
    public static final String USER_IMAGE = "user_image";
    public static final String USER_NAME = "user_name";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_COIN = "user_coin";
    public static final String USER_SCRATCH = "user_scratch";
    public static final String USER_SPIN = "user_spin";
    public static final String SOUND = "sound";
    public static final String SCRATCH_COUNTER = "sCRATCH_counter";
    public static final String NAME = "name";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * Zero equals Context.MODE_PRIVATE, so only this app can read the file.
     */
    int PRIVATE_MODE = 0;
    /**
     * This flag lives only in this instance and is never written to the preferences.
     */
    public boolean spin = false;



    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }

    public void setString(String key, String value){

        editor.putString(key, value);

        editor.commit();
    }

    /**
     * A missing key gives an empty string, so callers cannot tell an unset key from one stored as
     * "".
     */
    public String getString(String key) {

        if (pref.contains(key)) {

            return pref.getString(key, null);

        } else {
            return "";
        }

    }

    public void setInteger(String key, int value){

        editor.putInt(key, value);
        editor.commit();

    }

    /**
     * A missing key reads as 0, and a key stored under another type makes getInt throw
     * ClassCastException.
     */
    public int getInteger(String key) {

        if (pref.contains(key)) {

            return pref.getInt(key, 0);

        } else {
            return 0;
        }

    }

    /**
     * defValue is the value that gets stored, not a default; a null Boolean throws when it is
     * unboxed for putBoolean.
     */
    public void setBoolean(String key, Boolean defValue){
        editor.putBoolean(key, defValue);
        editor.commit();

    }

    /**
     * Unset keys read as true, not false.
     */
    public boolean getBoolean(String key) {

        if (pref.contains(key)) {

            return pref.getBoolean(key, true);

        } else {
            return true;
        }

    }

    /**
     * Removes every key in this preferences file, not only the user fields, and commits at once.
     */
    public void clear(){
        editor.clear();
        editor.commit();
    }


}
