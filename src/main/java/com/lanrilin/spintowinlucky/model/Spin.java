package com.lanrilin.spintowinlucky.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** update_spin answers with update_spin_coin's balances and the scratches left. */
public class Spin extends Spin_Coin {

    @SerializedName("scratch")
    @Expose
    private String scratch;

    public String getScratch() {
        return scratch;
    }

}
