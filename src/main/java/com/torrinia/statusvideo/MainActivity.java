/*
 * Home screen that asks for storage access, shows an ad chosen by the stored ads status and opens
 * the status or video lists. Ad ids come from AdPrefs, built on the application context.
 */
package com.torrinia.statusvideo;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.status.AdPrefs;
import app.status.MainNativeAdListener;

import c.c.b.a.a.c_2;
import c.c.b.a.a.d_2;
import c.c.b.a.a.e_2;

import com.facebook.ads.NativeAd;

public class MainActivity extends AppCompatActivity {
    public NativeAd nativeAd;
    public e_2 adViewAdmob;
    /**
     * Both are requested together under code 1234. No result handler is in this class, so a denial
     * is not acted on here.
     */
    public String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public AdPrefs config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only the write permission is checked, but both entries of permissions are requested.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 1234);
        }
        this.config = new AdPrefs(getApplicationContext());

        // Status "0" adds an e_2 view to native_ad_container. Status "1" only loads a native ad
        // and hands this activity to MainNativeAdListener, without touching the container here.
        if (config.getAdsStatus().toString().equals("0")) {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container);

            adViewAdmob = new e_2(this);
            adViewAdmob.setAdSize(d_2.a);
            adViewAdmob.setAdUnitId(config.getBannerId());
            adViewAdmob.a(new c_2.a_2().a());

            adContainer.addView(adViewAdmob);
        } else if (config.getAdsStatus().toString().equals("1")) {
            // Instantiate a NativeAd object.
            this.nativeAd = new NativeAd(this, config.prefs.getString("fbnative", ""));

            this.nativeAd.setAdListener(new MainNativeAdListener(this));

            // Request an ad
            this.nativeAd.loadAd();
        }
    }

    /**
     * Each handler starts its list activity on top of this one without finishing it.
     */
    public void onClick_Status(View view) {
        startActivity(new Intent(getApplicationContext(), StatusListActivity.class));
    }

    public void onClick_video(View view) {
        startActivity(new Intent(getApplicationContext(), VideoListActivity.class));
    }
}
