/*
 * Opens the selected video once the interstitial ad is closed. It first asks
 * VideoListActivity.loadInterstitialAdFor to load the next ad, then starts VideoViewActivity with
 * the chosen item's videoUrl and name as extras. Every other ad event, including errors, is
 * ignored, so only a dismissal leads to playback from this listener.
 */
package app.status;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.torrinia.statusvideo.VideoListActivity;
import com.torrinia.statusvideo.VideoViewActivity;

public class AdDismissListener implements InterstitialAdListener {
    public final VideoListActivity activity;

    public AdDismissListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        VideoListActivity.loadInterstitialAdFor(this.activity);
        Intent myIntent = new Intent(activity, VideoViewActivity.class);                        //Creating an intent
        // activity.selectedPosition must still index activity.videos when the ad closes, or get
        // throws IndexOutOfBoundsException.
        myIntent.putExtra("video", activity.videos.get(activity.selectedPosition).videoUrl);    //Passing the video to next activity
        myIntent.putExtra("name", activity.videos.get(activity.selectedPosition).name);    //Passing the name to next activity
        activity.startActivity(myIntent);                                                                            //Starting Video Player Activity
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

}
