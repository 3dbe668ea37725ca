package com.lanrilin.spintowinlucky.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Final {

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("coin")
    @Expose
    private String coin;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getCoin() {
        return coin;
    }

}
