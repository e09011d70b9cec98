// Stand-in for ExoPlayer's HttpDataSource.RequestProperties: headers sent with each request.
package v2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class d0_2 {
    /** The headers. */
    public final HashMap<String, String> a = new HashMap<>();
    /** Copy handed out; null after a change. */
    public Map<String, String> b;

    /** kind 1: request properties, the only kind this app makes. */
    public d0_2(int kind) {
    }

    public synchronized void set(String name, String value) {
        b = null;
        a.put(name, value);
    }

    public synchronized Map<String, String> snapshot() {
        if (b == null) {
            b = Collections.unmodifiableMap(new HashMap<>(a));
        }
        return b;
    }
}
