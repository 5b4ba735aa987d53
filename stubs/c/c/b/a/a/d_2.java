// Stand-in for the ad SDK's ad size.
package c.c.b.a.a;

public class d_2 {
    /** The standard banner size. */
    public static final d_2 a = new d_2();
}
