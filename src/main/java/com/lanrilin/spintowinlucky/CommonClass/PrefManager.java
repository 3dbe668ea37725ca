/*
 * Resets the app's daily counters once per calendar day and reports whether today's check-in flag
 * is set. A yyMMdd date string in the "spintowin" preferences file marks the last reset. CheckDate
 * writes its own flags through the static editor and the counters through Preference's separate
 * "Appcontroller" file.
 */
package com.lanrilin.spintowinlucky.CommonClass;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PrefManager {

    SharedPreferences sharedPreferences;
    Context context;
    public static SharedPreferences.Editor editor;
    int intDefault=0;

    public PrefManager(Context context){
        this.context = context;
        sharedPreferences = context.getSharedPreferences("spintowin", Context.MODE_PRIVATE);
        // The editor is static, so each new PrefManager replaces the one that every instance
        // writes through.
        editor = sharedPreferences.edit();
    }

    public void CheckDate(){
        String SavedDate = sharedPreferences.getString("date", "0");

        String date = GetDate();

        // intern() returns pooled instances, so this reference test compares content; the "0"
        // default never equals a six-digit date, so the first run resets.
        if (SavedDate.intern() != date.intern()) {
            editor.putString("date", date);
            editor.putBoolean("IsCheckin", false);
            editor.putBoolean("IsViewAds", false);
            editor.commit();
            Preference.setCountViewAds(0);
            Preference.setSecondClear("");
            Preference.setSecond(5);
            Preference.setSpinCount(150);
            // intDefault is 0, so -1 is stored, the same value getSpin returns when nothing is
            // stored.
            Preference.setSpin(intDefault-1);

        }
    }

    private String GetDate() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("yyMMdd");
        return df.format(c.getTime());
    }


    public boolean IsCheckin(){
        return sharedPreferences.getBoolean("IsCheckin", false);
    }

}
