// Stand-in for a Firebase Realtime Database reference: a path in the "realtime" tree of the backend data.
package m9;

import android.os.Handler;
import android.os.Looper;

import backend.BackendData;

import com.google.android.gms.common.internal.s_2;

import org.json.JSONObject;

public final class c_2 {
    /** Slash-separated path from the root, "" for the root. */
    public final String path;

    public c_2(String path) {
        this.path = path;
    }

    public c_2 child(String name) {
        return new c_2(path.isEmpty() ? name : path + "/" + name);
    }

    /** Reads the node now and tells the listener on the main looper. */
    public void addListener(f_2 listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Object node;
        try {
            node = BackendData.read().optJSONObject("realtime");
        } catch (Exception e) {
            main.post(listener::h);
            return;
        }
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
        }
        s_2 snapshot = new s_2(node);
        main.post(() -> listener.d(snapshot));
    }
}
