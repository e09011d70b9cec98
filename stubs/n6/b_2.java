// Stand-in for the Mobile Ads interstitial AdLoadCallback: a load failed, b loaded (the ad).
package n6;

public abstract class b_2 {
    public abstract void a(e6.l_2 error);

    public abstract void b(Object ad);
}
