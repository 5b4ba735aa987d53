/*
 * Lists text statuses from the server and opens one full screen in FullViewActivity. The fetched
 * entries and their URL prefix sit in the static statuses and baseUrl fields, which
 * FullViewActivity reads by index. onCreate builds the list, the swipe refresh, a banner and an
 * interstitial, then loads the first page. loadStatuses posts to the native host URL and leaves
 * the results to StatusResponseListener or StatusErrorListener. openFullView shows a ready
 * interstitial first, and StatusAdClosedListener then loads a fresh one and opens the saved
 * position. config must be set before loadInterstitialAd or openFullView runs, since both read the
 * ads status from it.
 */
package com.torrinia.statusvideo;

import android.support.v7.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.status.AdPrefs;
import app.status.ResponseHolder;
import app.status.StatusAdapter;
import app.status.StatusErrorListener;
import app.status.StatusInterstitialListener;
import app.status.StatusLoader;
import app.status.StatusRefreshListener;
import app.status.StatusRequest;
import app.status.StatusResponseListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import c.c.b.a.a.c_2;
import c.c.b.a.a.d_2;
import c.c.b.a.a.e_2;
import c.c.b.a.a.h_2;
import app.push.NetworkUtils;

import com.androidhuman.circlerefreshlayout.SwipeRefreshLayout;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class StatusListActivity extends AppCompatActivity {
    public StatusAdapter adapter;

    public AdView adView;

    public AdPrefs config;

    static {
        System.loadLibrary("keys");
    }

    public e_2 adViewAdmob;
    /**
     * Replaced on every loadInterstitialAd call.
     */
    public h_2 interstitialAdmob;
    public InterstitialAd interstitialAd;

    public native String getMainhosturl();

    /**
     * Starts empty. FullViewActivity builds each image URL as baseUrl + value, with no separator
     * added.
     */
    public static String baseUrl = "";
    /**
     * Static, so FullViewActivity reads it by position. onCreate replaces it with a new list each
     * time this activity is created.
     */
    public static List<ResponseHolder> statuses;
    /**
     * Appended to the request path. For example, host "h" and category "0" give
     * "h/get_text_list/0".
     */
    public String category = "0";
    /**
     * Written by openFullView and read by StatusAdClosedListener once the ad finishes.
     */
    public int selectedPosition = 0;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Builds the list request on a new Volley request queue. The results arrive through
     * StatusResponseListener or StatusErrorListener.
     */
    public final void loadStatuses() {
        RequestQueue queue = Volley.newRequestQueue(StatusListActivity.this);
        String url = new StringBuilder().append(new String(getMainhosturl())).append("/get_text_list/").append(category).toString();
        StatusRequest request = new StatusRequest(this, Request.Method.POST, url,
                new StatusResponseListener(this),
                new StatusErrorListener(this)
        );
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * When a() is invoked, the listener reloads the interstitial and opens FullViewActivity at
     * selectedPosition. Every other override does nothing.
     */
    class StatusAdClosedListener extends c.c.b.a.a.a_2 {
        public StatusAdClosedListener() {
        }

        @Override
        public void a() {
            // A fresh interstitial is loaded before navigating, so the next openFullView has a new
            // object to check.
            StatusListActivity.loadInterstitialAdFor(StatusListActivity.this);
            Intent intent = new Intent(StatusListActivity.this, FullViewActivity.class);
            intent.putExtra("position", selectedPosition);
            StatusListActivity.this.startActivity(intent);
        }

        @Override
        public void a(int i) {
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
        }

        @Override
        public void d() {
        }

        @Override
        public void e() {
        }

        @Override
        public void f() {
        }
    }

    /**
     * The static forwarders let classes that hold only this activity call its methods.
     */
    public static void loadStatusesFor(StatusListActivity statusListActivity) {
        statusListActivity.loadStatuses();
    }

    public static void loadInterstitialAdFor(StatusListActivity statusListActivity) {
        statusListActivity.loadInterstitialAd();
    }

    /**
     * Saves the position first because the ad listener reads selectedPosition later. The full view
     * opens directly when no ad is ready, and with an ads status other than "0" or "1".
     */
    public void openFullView(int position) {
        selectedPosition = position;

        // Status "0" requires loadInterstitialAd to have run with it, which sets interstitialAdmob.
        if (config.getAdsStatus().toString().equals("0") && interstitialAdmob.a_5.b()) {
            interstitialAdmob.a_5.c();
        } else if (config.getAdsStatus().toString().equals("1") && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(StatusListActivity.this, FullViewActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    public final void loadInterstitialAd() {
        if (config.getAdsStatus().toString().equals("0")) {
            interstitialAdmob = new h_2(this);
            // The empty prefix leaves the "intertialid" preference as it is, or "" when it is
            // unset.
            interstitialAdmob.a(new StringBuilder().append("").append(config.prefs.getString("intertialid", "")).toString());
            c_2.a_2 builder = new c_2.a_2();
            c_2 request = builder.a();
            h_2 interstitial = interstitialAdmob;
            c_2 adRequest = request;
            interstitial.a_5.a(adRequest.a);

            // The listener is attached to each new h_2, so it always belongs to the latest load.
            interstitialAdmob.a(new StatusAdClosedListener());
        } else if (config.getAdsStatus().toString().equals("1")) {
            interstitialAd = new InterstitialAd(this, config.prefs.getString("fbintertialid", ""));
            // StatusInterstitialListener receives this activity and handles the events of the
            // com.facebook.ads interstitial.
            interstitialAd.setAdListener(new StatusInterstitialListener(this));
            interstitialAd.loadAd();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_status_list);
        // Lifting the thread policy lets the cards' save and share buttons fetch the image on the
        // main thread, as the player does.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // A fresh empty list is made before the loader and the listeners run, so stale entries
        // from an earlier instance are dropped.
        statuses = new ArrayList();

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The StatusLoader instance is not stored, and this activity is passed to its constructor
        // twice.
        new StatusLoader(this, this);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout.setPullPosition(80);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.red, R.color.yellow, R.color.green);

        // This must come before loadInterstitialAd below, which reads the ads status from config.
        config = new AdPrefs(this);

        if (config.getAdsStatus().toString().equals("0")) {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adview);

            adViewAdmob = new e_2(this);
            adViewAdmob.setAdSize(d_2.a);
            adViewAdmob.setAdUnitId(config.getBannerId());
            adViewAdmob.a(new c_2.a_2().a());

            adContainer.addView(adViewAdmob);
        } else if (config.getAdsStatus().toString().equals("1")) {
            adView = new AdView(this, config.getFbBannerId(), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.adview);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            // Request an ad
            adView.loadAd();
        }

        loadInterstitialAd();

        // Statuses load only when a network is available. Otherwise a toast is shown, and the refresh
        // listener is still attached.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadStatuses();
        } else {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // Attached whether or not the first load ran, so a pull can retry after an offline start.
        this.swipeRefreshLayout.setOnRefreshListener(new StatusRefreshListener(this));
    }
}
