// Stand-in for a Firebase Realtime Database reference: a path in the "realtime" tree of the backend data.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import backend.BackendData;

import org.json.JSONObject;

public final class DatabaseReference {
    /** Slash-separated path from the root, "" for the root. */
    public final String path;

    public DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    /** Reads the node now and tells the listener on the main looper. */
    public void addValueEventListener(ValueEventListener listener) {
        // The node is read once, so later changes never reach the listener, while Firebase calls
        // it again on every change.
        Handler main = new Handler(Looper.getMainLooper());
        Object node;
        try {
            node = BackendData.read().optJSONObject("realtime");
        } catch (Exception e) {
            main.post(listener::onCancelled);
            return;
        }
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
        }
        DataSnapshot snapshot = new DataSnapshot(node);
        main.post(() -> listener.onDataChange(snapshot));
    }
}
