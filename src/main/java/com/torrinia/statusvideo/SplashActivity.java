/*
 * Start screen that waits briefly, then hands control to ConnectionRetryTask on the main thread.
 * fetchHostUrl sends a POST to the URL returned by the native gethosturl from the "keys" library,
 * and the response and error listeners get this activity. The static helpers let those classes
 * start the fetch and read config.
 */
package com.torrinia.statusvideo;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;

import app.status.AdConfigErrorListener;
import app.status.AdConfigRequest;
import app.status.AdConfigResponseListener;
import app.status.AdPrefs;
import app.status.ConnectionRetryTask;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class SplashActivity extends AppCompatActivity {

    static {
        System.loadLibrary("keys");
    }

    public AdPrefs config;
    /**
     * Delay in milliseconds before ConnectionRetryTask runs. It is static, so a change affects
     * later launches too.
     */
    public static int delay = 300;

    public native String gethosturl();

    public final void fetchHostUrl() {
        AdConfigRequest request = new AdConfigRequest(
                this,
                Request.Method.POST,
                new String(gethosturl()),
                new AdConfigResponseListener(this),
                new AdConfigErrorListener(this)
        );
        request.setShouldCache(false);
        // Each attempt times out after 20000 ms, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is made on every call.
        RequestQueue queue = Volley.newRequestQueue(SplashActivity.this);
        queue.add(request);
    }

    public static void fetchHostUrlFor(SplashActivity activity) {
        activity.fetchHostUrl();
    }

    public static AdPrefs getAdPrefs(SplashActivity activity) {
        return activity.config;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        this.config = new AdPrefs(getApplicationContext());
        new Handler().postDelayed(new ConnectionRetryTask(this), delay);
    }

}
