// Stand-in for the Mobile Ads AdListener: a clicked, b closed, c load failed, e loaded, f opened.
package e6;

/**
 * Every callback is abstract here, while each one in the Mobile Ads AdListener has an empty body.
 */
public abstract class c_2 {
    public abstract void a();

    public abstract void b();

    public abstract void c(l_2 error);

    public abstract void e();

    public abstract void f();
}
