/*
 * Sets up the Notifier push library once at process start: style carry-over is turned off on the
 * current builder, and a new builder is built enabled with Notification style.
 */
package com.torrinia.statusvideo;

import android.app.Application;

import app.push.Notifier;

public class myapplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Notifier.Builder builder = Notifier.newBuilder(this);
        Notifier.Style style = Notifier.Style.Notification;
        Notifier.currentBuilder().styleCarryOver = false;
        builder.style = style;
        builder.enabled = true;
        builder.build();
    }
}
