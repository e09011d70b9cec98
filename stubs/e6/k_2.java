// Stand-in for the Mobile Ads FullScreenContentCallback: a clicked, b dismissed, c failed to show, d impression, e shown.
package e6;

/**
 * Every callback is abstract here, and c gets no AdError, while the Mobile Ads callback gives each
 * method an empty body.
 */
public abstract class k_2 {
    public abstract void a();

    public abstract void b();

    public abstract void c();

    public abstract void d();

    public abstract void e();
}
