// Stand-in for AndroidX NavGraph: destinations by id and the start destination.
package g1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class h0_2 extends f0_2 {
    /** start destination id. */
    public int B;
    public final Map<Integer, f0_2> nodes = new LinkedHashMap<>();

    public void add(f0_2 node) {
        node.b = this;
        nodes.put(node.x, node);
    }

    /** setStartDestination. */
    public void G(int id) {
        B = id;
    }

    /** findNode: this graph's own node, else its parent's. */
    public f0_2 findNode(int id) {
        if (id == x) {
            return this;
        }
        f0_2 node = nodes.get(id);
        if (node == null && b != null) {
            return b.findNode(id);
        }
        return node;
    }

    /** matchDeepLink: the destination whose deep-link URI is the request's data, with the URI as argument. */
    public e0_2 z(app.ui.ResultListener request) {
        Uri data = request.owner instanceof Intent ? ((Intent) request.owner).getData() : null;
        if (data == null) {
            return null;
        }
        for (f0_2 node : nodes.values()) {
            e0_2 match = node instanceof h0_2 ? ((h0_2) node).z(request) : null;
            // Only exact equality of the URI text counts, and the first hit wins, while AndroidX
            // matches URI patterns and picks the best match.
            if (match == null && node.deepLinks.contains(data.toString())) {
                match = new e0_2(node, new Bundle());
            }
            if (match != null) {
                return match;
            }
        }
        return null;
    }
}
