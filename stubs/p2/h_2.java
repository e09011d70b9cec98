// Stand-in for Volley's StringRequest: method (0 GET, 1 POST), URL, form parameters, listeners.
package p2;

import java.util.Map;

public class h_2 {
    public final int method;
    public final String url;
    public final o2.m_2 listener;
    public final o2.l_2 errorListener;
    /** Retry policy. */
    public i4.b_2 A = new i4.b_2(2500, 1);

    public h_2(int method, String url, o2.m_2 listener, o2.l_2 errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** getParams: the form parameters sent with a POST, or null. */
    public Map<String, String> q() {
        return null;
    }
}
