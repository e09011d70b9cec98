// Stand-in for AndroidX NavInflater: reads a res/navigation graph.
package g1;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;

public final class k0_2 {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    final Context context;

    public k0_2(Context context) {
        this.context = context;
    }

    /** inflate(graphRes): navigation elements become graphs, fragment/activity/dialog elements their destinations. */
    public h0_2 b(int graphRes) {
        h0_2 root = null;
        Deque<h0_2> graphs = new ArrayDeque<>();
        f0_2 last = null;
        try (XmlResourceParser parser = context.getResources().getXml(graphRes)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && "navigation".equals(parser.getName())) {
                    graphs.pop();
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("deepLink".equals(tag) && last != null) {
                    int uri = appAttribute(parser, "uri");
                    if (uri >= 0) {
                        last.deepLinks.add(parser.getAttributeValue(uri));
                    }
                    continue;
                }
                f0_2 node = "navigation".equals(tag) ? new h0_2() : new f0_2();
                node.x = parser.getAttributeResourceValue(ANDROID, "id", 0);
                node.className = parser.getAttributeValue(ANDROID, "name");
                int labelRes = parser.getAttributeResourceValue(ANDROID, "label", 0);
                node.label = labelRes != 0 ? context.getText(labelRes) : parser.getAttributeValue(ANDROID, "label");
                if (graphs.isEmpty()) {
                    // A root that is not a navigation element fails with a ClassCastException
                    // here, while AndroidX throws IllegalArgumentException.
                    root = (h0_2) node;
                } else {
                    graphs.peek().add(node);
                }
                if (node instanceof h0_2) {
                    int start = appAttribute(parser, "startDestination");
                    ((h0_2) node).B = start < 0 ? 0 : parser.getAttributeResourceValue(start, 0);
                    graphs.push((h0_2) node);
                }
                last = node;
            }
        } catch (Exception e) {
            throw new RuntimeException("Exception inflating " + context.getResources().getResourceName(graphRes), e);
        }
        return root;
    }

    /** Index of the app-namespace attribute with this name, or -1. */
    static int appAttribute(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            // The name is matched in any namespace, while AndroidX reads these attributes from the
            // app namespace.
            if (name.equals(parser.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }
}
