/*
 * Checks the start path: the application's push setup, the splash storing server ad settings and
 * opening home, splash error cases, home's permission request and buttons, ad views by ads status,
 * permission result routing, and the loading dialog. Started activities are read from the shadow
 * application, where each read consumes one recorded intent.
 */
package com.torrinia.statusvideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.push.Notifier;
import app.status.AdConfigResponseListener;
import app.status.AdPrefs;
import app.status.PermissionActivity;

import c.c.b.a.a.e_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launch() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private Class<?> next() {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts, and null means nothing more was started.
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : classOf(i);
    }

    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so callers need no throws clause and a bad component fails the
            // test.
            throw new AssertionError(e);
        }
    }

    /** The manifest's application builds push; the launcher is the splash. */
    @Test
    public void appStartBuildsPush() throws Exception {
        assertTrue(app instanceof myapplication);
        Notifier.Builder b = Notifier.currentBuilder();
        // The field is package-private and final, so reflection is the only way to check that the
        // builder holds the Application itself.
        Field f = Notifier.Builder.class.getDeclaredField("context");
        f.setAccessible(true);
        assertSame(app, f.get(b));
        assertEquals(Notifier.Style.Notification, b.style);
        assertTrue(b.enabled);
        assertEquals(SplashActivity.class, classOf(launch()));
    }

    /** After the delay the server's ad settings are stored, home opens, the splash finishes. */
    @Test
    public void splashStoresSettingsAndOpensHome() throws Exception {
        Properties s = TestSupport.server().settings;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.delay));
        TestSupport.idleUntil(splash::isFinishing);
        SharedPreferences p = new AdPrefs(app).prefs;
        // Even entries are preference keys and the following odd entries are server properties;
        // for example the "bannerid" preference must equal the server's "banner" value.
        String[] keys = {"bannerid", "banner", "intertialid", "interstrial", "fbbannerid", "fb_banner",
                "fbintertialid", "fb_interstrial", "appid", "g_app_id", "AdsStaus", "ads_status", "fbnative", "native"};
        for (int i = 0; i < keys.length; i += 2) {
            assertEquals(s.getProperty(keys[i + 1]), p.getString(keys[i], null));
        }
        assertEquals(MainActivity.class, next());
        assertTrue(splash.isFinishing());
    }

    /** Splash errors: no network toasts; other status or a missing ads key stays on the splash. */
    @Test
    public void splashErrorsStay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch()).setup().get();
        // With no active network info, isNetworkAvailable returns false; it is set after setup but
        // before idling, so the splash's delayed check sees no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.delay));
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        // Replies go straight to the listener: a status of "0", then status "1" whose ads object
        // has only a banner. Neither may start an activity or finish the splash.
        for (String reply : new String[] {"{\"status\":\"0\",\"ads\":{}}", "{\"status\":\"1\",\"ads\":{\"banner\":\"b\"}}"}) {
            new AdConfigResponseListener(splash).onResponse(reply);
            assertNull(next());
            assertFalse(splash.isFinishing());
        }
    }

    private MainActivity home(String adsStatus) {
        // Written before the activity is built so the value is already there when MainActivity is
        // set up.
        new AdPrefs(app).prefs.edit().putString("AdsStaus", adsStatus).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Storage permission asked (1234) only when not granted; buttons open the two lists. */
    @Test
    public void homePermissionAndButtons() {
        MainActivity a = home("");
        assertEquals(1234, shadowOf(a).getLastRequestedPermission().requestCode);
        for (int i = 0; i < 2; i++) {
            ArrayList<View> v = new ArrayList<>();
            // Buttons are found by their label strings, and the first match is clicked.
            a.getWindow().getDecorView().findViewsWithText(v, a.getString(i == 0 ? R.string.status_list : R.string.video_list), View.FIND_VIEWS_WITH_TEXT);
            v.get(0).performClick();
            assertEquals(i == 0 ? StatusListActivity.class : VideoListActivity.class, next());
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once storage is granted, a newly built home requests no permission.
        assertNull(shadowOf(home("")).getLastRequestedPermission());
    }

    /** Ads status "0" banner, "1" native ad, else nothing in native_ad_container. */
    @Test
    public void homeAdsByStatus() {
        for (String status : new String[] {"0", "1", "2"}) {
            ViewGroup c = home(status).findViewById(R.id.native_ad_container);
            // Only "2" leaves the container empty; the instanceof check tells "0" apart from "1".
            assertEquals(status.equals("2") ? 0 : 1, c.getChildCount());
            if (!status.equals("2")) {
                assertEquals(status.equals("0"), c.getChildAt(0) instanceof e_2);
            }
        }
    }

    /** Fragment that records the permission result routed to it. */
    public static class F extends Fragment {
        int code;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            code = requestCode;
        }
    }

    /** 124 all granted toasts; a denial does not; other codes reach the fragment. */
    @Test
    public void permissionResults() {
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        String[] ps = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED; one denial means code 124 shows no
        // toast.
        a.onRequestPermissionsResult(124, ps, new int[] {0, -1});
        assertNull(ShadowToast.getTextOfLatestToast());
        F f = new F();
        a.getSupportFragmentManager().beginTransaction().add(f, "f").commitNow();
        f.requestPermissions(ps, 7);
        // Returning the code the activity actually recorded lets the result reach the fragment,
        // which sees its own code 7.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, ps, new int[] {0, 0});
        assertEquals(7, f.code);
        assertNull(ShadowToast.getTextOfLatestToast());
        a.onRequestPermissionsResult(124, ps, new int[] {0, 0});
        // Only code 124 with every result granted shows this toast.
        assertEquals("All Permission is Granted", ShadowToast.getTextOfLatestToast());
    }

    /** The loading dialog shows its own progress layout. */
    @Test
    public void loadingDialogLayout() {
        PermissionActivity a = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        a.progressDialog.show();
        // The dialog must be showing before its content view can be looked up.
        ViewGroup c = a.progressDialog.findViewById(android.R.id.content);
        assertEquals(1, c.getChildCount());
        assertTrue(c.getChildAt(0) instanceof ProgressBar);
    }
}
