// Stand-in for ExoPlayer UI's DefaultTrackNameProvider: "1280 × 720, 2.50 Mbps" from what the format knows.
package z5;

import android.content.res.Resources;

import b4.u0_2;

import java.util.Locale;

public final class f_2 implements w_2 {
    /**
     * Ignored here; the real provider reads localized strings from it.
     */
    public f_2(Resources resources) {
    }

    @Override
    public String a(u0_2 format) {
        String size = format.width > 0 && format.H > 0 ? format.width + " × " + format.H : "";
        String rate = format.bitrate > 0 ? String.format(Locale.US, "%.2f Mbps", format.bitrate / 1000000f) : "";
        String name = size.isEmpty() || rate.isEmpty() ? size + rate : size + ", " + rate;
        return name.isEmpty() ? "Unknown" : name;
    }
}
