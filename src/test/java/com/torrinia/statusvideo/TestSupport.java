package com.torrinia.statusvideo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;

import contentserver.ContentServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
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

    /**
     * As Android does for apps that target API 24 and up: a file:// Uri handed to another app
     * throws. FileProvider keeps its roots for the process, so this test's storage folder is read anew.
     */
    public static void rejectFileUris() throws ReflectiveOperationException {
        StrictMode.class.getDeclaredMethod("enableDeathOnFileUriExposure").invoke(null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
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
