// Stand-in for a Cloud Firestore document snapshot.
package ha;

import org.json.JSONObject;

public final class h_2 {
    private final JSONObject data;

    public h_2(JSONObject data) {
        this.data = data;
    }

    /** exists. */
    public boolean a() {
        return data != null;
    }

    /** getString: the field's text, null when the field or the document is missing. */
    public String b(String field) {
        Object value = data == null ? null : data.opt(field);
        return value == null || value == JSONObject.NULL ? null : (String) value;
    }
}
