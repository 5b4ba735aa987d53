// Stand-in for the ad SDK's banner view: a plain view, no network.
package c.c.b.a.a;

import android.content.Context;
import android.view.View;

public class e_2 extends View {
    public e_2(Context context) {
        super(context);
    }

    public void setAdSize(d_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad: nothing to load. */
    public void a(c_2 request) {
    }
}
