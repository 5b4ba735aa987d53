// Stand-in for the ad SDK's ad listener: the activities subclass it.
package c.c.b.a.a;

public abstract class a_2 {
    /** The ad was closed. */
    public abstract void a();

    public abstract void a(int errorCode);

    public abstract void b();

    public abstract void c();

    public abstract void d();

    public abstract void e();

    public abstract void f();
}
