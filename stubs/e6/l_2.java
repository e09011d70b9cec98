// Stand-in for the Mobile Ads LoadAdError: why a load failed.
package e6;

public final class l_2 {
    public static final String DOMAIN = "com.google.android.gms.ads";
    public final int code;
    public final String message;
    public final String domain;

    public l_2(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        // The SDK prints a LoadAdError as JSON, not in this form.
        return "LoadAdError(" + code + ", " + message + ", " + domain + ")";
    }
}
