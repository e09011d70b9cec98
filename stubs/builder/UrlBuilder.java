// Stand-in for an HTTP URL builder: scheme, host, port (-1: the scheme's default) and path; toString is the URL text.
package builder;

public final class UrlBuilder {
    public String scheme;
    public String host;
    public int port = -1;
    public String path = "/";

    @Override
    public String toString() {
        return scheme + "://" + host + (port == -1 ? "" : ":" + port) + path;
    }
}
