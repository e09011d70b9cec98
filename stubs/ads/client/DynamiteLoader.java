// Stand-in for the Mobile Ads SDK's dynamite loader: remote through a client API, else in process, else the fallback.
package ads.client;

public abstract class DynamiteLoader {
    public abstract Object fallback();

    public abstract Object loadLocal();

    public abstract Object loadRemote(ParcelTransport parcelTransport);

    /** clientApi is null when no ads module (Google Play services) is reachable. */
    public final Object load(ParcelTransport clientApi) {
        Object result = clientApi != null ? loadRemote(clientApi) : loadLocal();
        return result != null ? result : fallback();
    }
}
