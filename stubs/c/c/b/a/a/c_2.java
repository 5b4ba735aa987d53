// Stand-in for the ad SDK's ad request and its builder: carries nothing.
package c.c.b.a.a;

public class c_2 {
    /** The request data handed to the interstitial's load; the stand-in has none. */
    public final Object a = null;

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
