// Stand-in for the Mobile Ads SDK's ad loader state kept by its IAdLoader: the listener told about its loads.
package ads.client;

public final class AdLoaderHolder {
    public final AdListener listener;

    public AdLoaderHolder(AdListener listener) {
        this.listener = listener;
    }
}
