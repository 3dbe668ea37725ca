package com.lanrilin.spintowinlucky;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;

import spinwin.SpinWinServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in, started once for all tests; the app reaches it through the api.url setting. */
public final class Backend {
    private static HttpServer server;
    private static int port;

    static {
        start(0);
        System.setProperty("api.url", "http://127.0.0.1:" + port + "/spin/wp-json/");
    }

    private Backend() {
    }

    private static void start(int onPort) {
        try {
            server = SpinWinServer.start(onPort);
            port = server.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes sure the backend runs and the setting is in place before the app's first call. */
    public static void up() {
        if (server == null) {
            start(port);
        }
    }

    public static void down() {
        server.stop(0);
        server = null;
    }

    /** Lets the app's Retrofit calls answer on the main looper. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
