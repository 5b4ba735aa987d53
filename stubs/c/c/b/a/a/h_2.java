// Stand-in for the ad SDK's interstitial: no network; loading always succeeds and showing closes
// at once.
package c.c.b.a.a;

import android.content.Context;

public class h_2 {
    /** Loads and shows the ad. */
    public final Loader a_5 = new Loader();
    a_2 listener;

    public h_2(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public class Loader {
        boolean loaded;

        /** Loads an ad: it is loaded at once. */
        public void a(Object request) {
            loaded = true;
        }

        /** Whether an ad is loaded. */
        public boolean b() {
            return loaded;
        }

        /** Shows the ad: there is nothing to show, so the listener hears it closed. */
        public void c() {
            loaded = false;
            listener.a();
        }
    }
}
