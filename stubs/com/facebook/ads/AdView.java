// Stand-in for the Facebook ad SDK's banner view: a plain text view that says "Ad", no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setText("Ad");
    }

    /** Nothing to load. */
    public void loadAd() {
    }
}
