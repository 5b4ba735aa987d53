// Stand-in for the Facebook ad SDK's banner view: a plain view, no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** Nothing to load. */
    public void loadAd() {
    }
}
