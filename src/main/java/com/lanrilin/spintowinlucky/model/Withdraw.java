/*
 * Holds one withdrawal record from withdrawal_history, which HistoryAdapter shows as a row: the
 * date, the coin amount and a status string.
 */
package com.lanrilin.spintowinlucky.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Withdraw {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("user_coin")
    @Expose
    private String userCoin;
    /**
     * HistoryAdapter matches status to "paid" or "pending" in lower case to pick an icon, and a
     * null or empty status stops that row's binding partway.
     */
    @SerializedName("status")
    @Expose
    private String status;


    public Withdraw(String date, String userCoin, String status) {
        this.date = date;
        this.userCoin = userCoin;
        this.status = status;
    }

    public Withdraw() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(String userCoin) {
        this.userCoin = userCoin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
