// Stand-in for the Mobile Ads AdRequest (also named e6.g_2 and adrequest.BannerRequest), built from its builder.
package adrequest;

import ads.client.AdRequest;
import builders.RequestBuilder;

public final class AdRequestData {
    public final RequestBuilder builder;

    public AdRequestData(RequestBuilder builder) {
        this.builder = builder;
    }

    /** The parcel handed to an ad manager. */
    public AdRequest toParcel() {
        // Always returns an empty AdRequest, so the builder's settings never reach it, unlike the
        // SDK's request.
        return new AdRequest();
    }
}
