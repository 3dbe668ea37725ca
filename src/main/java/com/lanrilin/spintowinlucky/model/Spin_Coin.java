/*
 * Maps the reply of update_spin_coin: a numeric code, the coin and spin values, and a message.
 * Gson fills the fields by the JSON keys in the SerializedName annotations, and the getters and
 * setters only read and write them.
 */
package com.lanrilin.spintowinlucky.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Spin_Coin {

    /**
     * code is an Integer, so it is null when the reply has no code key, and unboxing it to int
     * would then throw.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * coin and spin stay strings as sent, so numeric use needs parsing.
     */
    @SerializedName("coin")
    @Expose
    private String coin;
    @SerializedName("spin")
    @Expose
    private String spin;
    @SerializedName("message")
    @Expose
    private String message;


    public Spin_Coin(Integer code, String coin, String spin, String message) {
        this.code = code;
        this.coin = coin;
        this.spin = spin;
        this.message = message;
    }

    public Spin_Coin() {
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getSpin() {
        return spin;
    }

    public void setSpin(String spin) {
        this.spin = spin;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
