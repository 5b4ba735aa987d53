// Stand-in for the Facebook ad SDK's native ad: no network; loading always succeeds.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** The listener hears the ad loaded at once. */
    public void loadAd() {
        listener.onAdLoaded(this);
    }
}
