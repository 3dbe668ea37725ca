/*
 * Keeps the running Application in a static field that getApp returns; it is null until onCreate
 * runs.
 */
package com.lanrilin.spintowinlucky;

import android.app.Application;

public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static App getApp() {
        return app;
    }
}
