package app.url;

import builder.UrlBuilder;

/*
 * URL with its host, its port (the scheme's default when none was given) and its full text form.
 */
public final class ParsedUrl {

    public final String url;
    public final String host;
    public final int port;

    /**
     * A null scheme throws NullPointerException when no port was given; any scheme other than http
     * or https keeps port -1.
     */
    public ParsedUrl(UrlBuilder builder) {
        Object scheme = builder.scheme;
        int p = builder.port;
        this.host = (String) builder.host;
        // No explicit port: use the default one of http or https.
        if (p == -1) {
            if (scheme.equals("http")) {
                p = 80;
            } else if (scheme.equals("https")) {
                p = 443;
            } else {
                p = -1;
            }
        }
        this.port = p;
        this.url = builder.toString();
    }

    // Value of a hexadecimal digit, or -1 if c is not one.
    public static int hexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        } else if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        } else {
            return c >= 'A' && c <= 'F' ? c - 'A' + 10 : -1;
        }
    }

    /**
     * Equality and hash use only the full text, so two instances built separately but with the
     * same text are equal.
     */
    @Override public final boolean equals(Object o) {
        return o instanceof ParsedUrl && ((ParsedUrl) o).url.equals(this.url);
    }

    @Override public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return  this.url;
    }
}
