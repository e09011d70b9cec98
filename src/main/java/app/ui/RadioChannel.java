/*
 * FM grid entry; it adds nothing to TvChannel, so every TvChannel consumer, such as the click and
 * search code, handles it unchanged.
 */
package app.ui;

/** One FM grid entry; it holds the same four parts as a TV entry. */
public final class RadioChannel extends TvChannel {
    public RadioChannel(String name, String type, String url, int logo) {
        super(name, type, url, logo);
    }
}
