package app.status;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.torrinia.statusvideo.MainActivity;
import com.torrinia.statusvideo.R;

/**
 * Ad callbacks for MainActivity. Only onAdLoaded does any work; the rest are left empty.
 */
public class MainNativeAdListener implements NativeAdListener {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Native ad failed to load
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Native ad loaded and ready to be displayed
        // Update native ad UI
        View nativeAds = NativeAdView.render(activity, activity.nativeAd, NativeAdView.Type.HEIGHT_300);

        LinearLayout nativead = activity.findViewById(R.id.native_ad_container);
        // Each load adds another view, and earlier ad views in the container are not removed.
        nativead.addView(nativeAds);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
    }
}
