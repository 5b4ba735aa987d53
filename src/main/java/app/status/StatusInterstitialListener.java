/*
 * Acts on the status list's interstitial ad only when it is dismissed: it reloads the ad through
 * the activity and then opens FullViewActivity at the activity's selected position. Every other ad
 * event is ignored.
 */
package app.status;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.torrinia.statusvideo.FullViewActivity;
import com.torrinia.statusvideo.StatusListActivity;

public class StatusInterstitialListener implements InterstitialAdListener {
    public final StatusListActivity activity;

    public StatusInterstitialListener(StatusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Loads the next interstitial first, then opens the status that was tapped.
        StatusListActivity.loadInterstitialAdFor(this.activity);
        Intent intent = new Intent(activity, FullViewActivity.class);
        // The position is read when the ad closes, so the activity must set selectedPosition
        // before it shows the ad.
        intent.putExtra("position", activity.selectedPosition);
        activity.startActivity(intent);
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
