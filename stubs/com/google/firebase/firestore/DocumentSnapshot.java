// Stand-in for a Cloud Firestore document snapshot.
package com.google.firebase.firestore;

import org.json.JSONObject;

public final class DocumentSnapshot {
    private final JSONObject data;

    public DocumentSnapshot(JSONObject data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The field's text, null when the field or the document is missing. */
    public String getString(String field) {
        Object value = data == null ? null : data.opt(field);
        return value == null || value == JSONObject.NULL ? null : (String) value;
    }
}
