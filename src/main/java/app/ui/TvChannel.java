/*
 * Plain immutable record for one grid entry, read by the click, search and adapter code.
 */
package app.ui;

/**
 * One TV grid entry: its name, the detail line shown under it, the URL part of the entry and the
 * icon resource.
 */
public class TvChannel {
    public final String name;
    public final String type;
    public final String url;
    /**
     * A drawable resource id. R.drawable.radio stands for an entry without its own image; the FM
     * player bar hides the image for it.
     */
    public final int logo;

    public TvChannel(String name, String type, String url, int logo) {
        this.name = name;
        this.type = type;
        this.url = url;
        this.logo = logo;
    }
}
