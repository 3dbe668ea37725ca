/*
 * Builds Retrofit clients for the backend whose base address comes from Global.API_URL. Gson turns
 * the JSON replies into the model classes, and callers get a ready apiRest proxy from
 * getApiService.
 */
package com.lanrilin.spintowinlucky.Rest;

import com.lanrilin.spintowinlucky.api.apiRest;
import com.lanrilin.spintowinlucky.config.Global;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final String ROOT_URL = "http://192.168.1.109/uconnect/";

    /**
     * Makes a new Retrofit on each call, so every getApiService call builds its own client instead
     * of sharing one.
     */
    private static Retrofit getRetrofitInstance(){

        return new Retrofit.Builder()
                .baseUrl(Global.API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static apiRest getApiService(){                   // this method is creating object for retrofit and creating interface object apiRest...
        return getRetrofitInstance().create(apiRest.class);
    }

}
