/*
 * Static accessors for the "Appcontroller" SharedPreferences file, which holds the coin balance,
 * per-day ad and spin counters, ad placement IDs and app details. Each setter opens the file and
 * writes one key; each getter returns that key or a fixed default. The counter setters and the
 * banner, interstitial and native ID setters use apply(). The logo, app name, link, native-banner
 * and con_native_full setters use commit().
 */
package com.lanrilin.spintowinlucky.CommonClass;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrilin.spintowinlucky.App;

public class Preference {

    private static final String MainCoin = "MainCoin";
    private static final String Second = "Second";
    private static final String CountViewAds = "CountViewAds";
    private static final String SecondClear = "SecondClear";
    private static final String SpinCount = "SpinCount";
    private static final String Spin = "Spin";
    private static final String FBBanner = "FBBanner";
    private static final String FBReward = "FBReward";
    private static final String FBInterstitial = "FBInterstitial";
    private static final String FBNative = "FBNative";
    private static final String logo = "logo";
    private static final String FBNativeBanner = "FBNativeBanner";
    private static final String AppName = "AppName";
    private static final String AppLink = "AppLink";
    private static final String con_native_full = "con_native_full";


    /**
     * Fetched again on every call; Android keeps one SharedPreferences instance per file name in a
     * process, so all accessors share it. App.getApp() must already be set before any accessor
     * runs.
     */
    private static SharedPreferences get() {
        return App.getApp().getSharedPreferences("Appcontroller", Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * getter called right after sees the new value.
     */
    public static void setMainCoin(String value) {
        get().edit().putString(MainCoin, value).apply();
    }
    public static String getMainCoin() {
        return get().getString(MainCoin, "");
    }


    public static void setSecond(int value) {
        get().edit().putInt(Second, value).apply();
    }
    public static int getSecond() {
        // The default 5 equals what PrefManager.CheckDate stores on a new day, so an empty file
        // and a freshly reset day read the same.
        return get().getInt(Second, 5);
    }


    public static void setCountViewAds(int value) {
        get().edit().putInt(CountViewAds, value).apply();
    }
    public static int getCountViewAds() {
        // Starts at 0, the value the daily reset writes back.
        return get().getInt(CountViewAds, 0);
    }


    public static void setSecondClear(String value) {
        get().edit().putString(SecondClear, value).apply();
    }
    public static String getSecondClear() {
        return get().getString(SecondClear, "");
    }


    public static void setSpinCount(int value) {
        get().edit().putInt(SpinCount, value).apply();
    }
    public static int getSpinCount() {
        // The default 150 likewise matches the value stored by the daily reset.
        return get().getInt(SpinCount, 150);
    }


    public static void setSpin(int value) {
        get().edit().putInt(Spin, value).apply();
    }
    public static int getSpin() {
        // -1 is the value both an empty file and the daily reset give.
        return get().getInt(Spin, -1);
    }


    public static void setFBBanner(String value) {
        get().edit().putString(FBBanner, value).apply();
    }
    public static String getFBBanner() {
        // Without a stored ID, the banner, reward and native getters fall back to fixed strings,
        // while the interstitial and native-banner getters return "".
        return get().getString(FBBanner, "YOUR_FB_BANNER_PLACEMENT_ID");
    }

    public static String getFBReward() {
        return get().getString(FBReward, "YOUR_FB_REWARD_PLACEMENT_ID");
    }


    public static void setFBInterstitial(String value) {
        get().edit().putString(FBInterstitial, value).apply();
    }
    public static String getFBInterstitial() {
        return get().getString(FBInterstitial, "");
    }


    public static void setFBNative(String value) {
        get().edit().putString(FBNative, value).apply();
    }
    public static String getFBNative() {
        return get().getString(FBNative, "YOUR_FB_NATIVE_PLACEMENT_ID");
    }


    /**
     * commit() writes to disk synchronously on the calling thread and returns success, which is
     * dropped here.
     */
    public static void setLogo(String value) {
        get().edit().putString(logo, value).commit();
    }
    public static String getLogo() {
        return get().getString(logo, "");
    }


    public static void setAppName(String value) {
        get().edit().putString(AppName, value).commit();
    }
    public static String getAppName() {
        return get().getString(AppName, "");
    }

    public static void setAppLink(String value) {
        get().edit().putString(AppLink, value).commit();
    }
    public static String getAppLink() {
        return get().getString(AppLink, "");
    }

    public static void setFBNativeBanner(String value) {
        get().edit().putString(FBNativeBanner, value).commit();
    }
    public static String getFBNativeBanner() {
        return get().getString(FBNativeBanner, "");
    }


    public static void setCon_native_full(String value) {
        get().edit().putString(con_native_full, value).commit();
    }

    public static String getCon_native_full() {
        return get().getString(con_native_full, "");
    }

}
