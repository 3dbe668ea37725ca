/*
 * Holds app-wide settings: the backend base address that ApiClient uses, a set of string keys, and
 * a connectivity check.
 */
package com.lanrilin.spintowinlucky.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Global {

    // The system property api.url points the app at another backend, such as the stand-in in stubs/.
    public static final String API_URL = System.getProperty("api.url", "https://rewards-backend.example/spin/wp-json/");

    public static final String SPIN_WIN = "spin_win";
    public static final String ONE_SPIN = "one_spin";
    public static final String REWARD_SPIN = "reward_spin";
    public static final String ONE_SCRATCH = "one_scratch";
    public static final String REWARD_SCRATCH = "reward_scratch";

    /**
     * Returns true only when the mobile or Wi-Fi network reports CONNECTED. Each type is
     * null-checked first because getNetworkInfo returns null on devices without that network.
     * Other transports are not considered.
     */
    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
                || ((cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)));
    }

}
