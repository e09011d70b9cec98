// Stand-in for the Mobile Ads AdRequest.Builder (also named z2.e0_2 and adconfig.BannerConfig); the app sets no options.
package builders;

public final class RequestBuilder {
    /** The merged class's case; 12 is the ad request builder. */
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
