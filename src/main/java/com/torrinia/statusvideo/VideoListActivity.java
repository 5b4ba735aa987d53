/*
 * Lists videos in a two-column grid and opens one in VideoViewActivity. onCreate reads AdPrefs,
 * places a banner, sets up the grid and swipe refresh, loads an interstitial and then requests the
 * list. loadVideos posts to the native host URL, and VideoListResponseListener or
 * VideoListErrorListener handle the reply. openVideoAt shows a ready interstitial first;
 * VideoAdClosedListener then reloads it and opens the video saved in selectedPosition. Both paths
 * send the entry's videoUrl and name as the "video" and "name" extras.
 */
package com.torrinia.statusvideo;

import android.support.v7.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.status.AdDismissListener;
import app.status.AdPrefs;
import app.status.RefreshListener;
import app.status.UidRequest;
import app.status.VideoAdapter;
import app.status.VideoItem;
import app.status.VideoListErrorListener;
import app.status.VideoListResponseListener;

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

public class VideoListActivity extends AppCompatActivity {
    public VideoAdapter adapter;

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

    public String category = "0";
    /**
     * Instance list read by index in openVideoAt and in the ad listener. It starts empty for each
     * new activity.
     */
    public List<VideoItem> videos = new ArrayList();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public static String videoBaseUrl = "";
    public static String thumbBaseUrl = "";
    /**
     * Written by openVideoAt and read by VideoAdClosedListener after the ad.
     */
    public int selectedPosition = 0;


    /**
     * Saves the position so the ad listener can open the same video after the ad closes. The
     * position must be a valid index into videos. With any other ads status, the video opens at
     * once.
     */
    public void openVideoAt(int position) {
        selectedPosition = position;

        // Status "0" requires loadInterstitialAd to have run with it.
        if (config.getAdsStatus().toString().equals("0") && interstitialAdmob.a_5.b()) {
            interstitialAdmob.a_5.c();
        } else if (config.getAdsStatus().toString().equals("1") && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(VideoListActivity.this, VideoViewActivity.class);
            // VideoViewActivity receives the URL under "video" and the title under "name".
            intent.putExtra("video", videos.get(selectedPosition).videoUrl);
            intent.putExtra("name", videos.get(selectedPosition).name);
            startActivity(intent);
        }
    }

    public final void loadVideos() {
        RequestQueue queue = Volley.newRequestQueue(VideoListActivity.this);
        // For example, host "h" and category "0" give "h/get_video_list/0".
        String url = new StringBuilder().append(new String(getMainhosturl())).append("/get_video_list/").append(category).toString();
        UidRequest request = new UidRequest(this, Request.Method.POST, url,
                new VideoListResponseListener(this),
                new VideoListErrorListener(this)
        );
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * When a() is invoked, the listener reloads the interstitial and opens the video at
     * selectedPosition. Every other override does nothing.
     */
    class VideoAdClosedListener extends c.c.b.a.a.a_2 {
        public VideoAdClosedListener() {
        }

        @Override
        public void a(int i) {
        }

        @Override
        public void a() {
            // The reload comes before navigation, so the next openVideoAt sees a new object.
            VideoListActivity.loadInterstitialAdFor(VideoListActivity.this);
            Intent intent = new Intent(VideoListActivity.this, VideoViewActivity.class);
            intent.putExtra("video", videos.get(selectedPosition).videoUrl);
            intent.putExtra("name", videos.get(selectedPosition).name);
            VideoListActivity.this.startActivity(intent);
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
    public static void loadVideosFor(VideoListActivity videoListActivity) {
        videoListActivity.loadVideos();
    }

    public static void loadInterstitialAdFor(VideoListActivity videoListActivity) {
        videoListActivity.loadInterstitialAd();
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

            interstitialAdmob.a(new VideoAdClosedListener());
        } else if (config.getAdsStatus().toString().equals("1")) {
            interstitialAd = new InterstitialAd(this, config.prefs.getString("fbintertialid", ""));
            // AdDismissListener receives this activity and handles the events of the
            // com.facebook.ads interstitial.
            interstitialAd.setAdListener(new AdDismissListener(this));
            interstitialAd.loadAd();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_list);

        // config is set first, because the banner and loadInterstitialAd both read the ads status
        // from it.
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

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Two columns per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout.setPullPosition(80);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.red, R.color.yellow, R.color.green);

        loadInterstitialAd();

        // Videos load only when a network is available. Otherwise a toast is shown, and the refresh
        // listener is still attached.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadVideos();
        } else {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // Attached whether or not the first load ran, so a pull can retry after an offline start.
        this.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }
}
