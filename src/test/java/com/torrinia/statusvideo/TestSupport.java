package com.torrinia.statusvideo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import contentserver.ContentServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The content-server stand-in, one per test run, and a bounded wait on the main looper. */
public final class TestSupport {
    private static ContentServer server;

    public static ContentServer server() throws IOException {
        if (server == null) {
            server = ContentServer.start();
        }
        return server;
    }

    /** Runs the main looper until the condition holds; Volley and Picasso reply from threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
