// Stand-in for the ad SDK's entry point: initialising does nothing.
package c.c.b.a.g.a;

import android.content.Context;

public class KF {
    private static final KF INSTANCE = new KF();

    public static KF a() {
        return INSTANCE;
    }

    /** Initialises the ad SDK with the app id. */
    public void a(Context context, String appId, Object settings) {
    }
}
