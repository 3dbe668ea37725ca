/*
 * Holds the user profile that login returns: first and last name plus coin, spin and scratch
 * counts. Gson fills each field from the JSON key named in its SerializedName, and all counts stay
 * strings as sent.
 */
package com.lanrilin.spintowinlucky.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainData {

    /**
     * Expose only takes effect when Gson is built with excludeFieldsWithoutExposeAnnotation; the
     * default from GsonConverterFactory.create() ignores it.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * Counts are kept as strings, so arithmetic needs parsing first, and a key missing from the
     * reply leaves the field null.
     */
    @SerializedName("user_coin")
    @Expose
    private String userCoin;
    @SerializedName("user_spin")
    @Expose
    private String userSpin;
    @SerializedName("user_scratch")
    @Expose
    private String userScratch;


    /**
     * Lets code build an instance directly, with each field set from the argument of the same
     * name.
     */
    public MainData(String firstName, String lastName, String userCoin, String userSpin, String userScratch) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.userCoin = userCoin;
        this.userSpin = userSpin;
        this.userScratch = userScratch;
    }

    public MainData() {
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(String userCoin) {
        this.userCoin = userCoin;
    }

    public String getUserSpin() {
        return userSpin;
    }

    public void setUserSpin(String userSpin) {
        this.userSpin = userSpin;
    }

    public String getUserScratch() {
        return userScratch;
    }

    public void setUserScratch(String userScratch) {
        this.userScratch = userScratch;
    }



}
