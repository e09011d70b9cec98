// Stand-in for the Mobile Ads H5 ads event listener.
package h5ads;

public interface H5AdsEventListener {
    void onH5AdsEvent(String event);
}
