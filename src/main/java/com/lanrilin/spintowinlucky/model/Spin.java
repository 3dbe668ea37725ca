package com.lanrilin.spintowinlucky.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Spin {

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("coin")
    @Expose
    private String coin;

    @SerializedName("spin")
    @Expose
    private String spin;

    @SerializedName("scratch")
    @Expose
    private String scratch;

    public Integer getCode() {
        return code;
    }

    public String getCoin() {
        return coin;
    }

    public String getSpin() {
        return spin;
    }

    public String getScratch() {
        return scratch;
    }

}
