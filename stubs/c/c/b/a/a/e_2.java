// Stand-in for the ad SDK's banner view: a plain text view that says "Ad", no network.
package c.c.b.a.a;

import android.content.Context;
import android.widget.TextView;

public class e_2 extends TextView {
    public e_2(Context context) {
        super(context);
        setText("Ad");
    }

    public void setAdSize(d_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad: nothing to load. */
    public void a(c_2 request) {
    }
}
