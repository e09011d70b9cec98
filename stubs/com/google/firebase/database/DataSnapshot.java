// Stand-in for a Firebase Realtime Database snapshot: one node of the backend data.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DataSnapshot {
    private final Object node;

    public DataSnapshot(Object node) {
        this.node = node == JSONObject.NULL ? null : node;
    }

    /** The child snapshot; its value is null when there is no such child. */
    public DataSnapshot child(String name) {
        return new DataSnapshot(node instanceof JSONObject ? ((JSONObject) node).opt(name) : null);
    }

    /** The value: String, Number, Boolean, Map, List, or null when the node does not exist. */
    public Object getValue() {
        return value(node);
    }

    private static Object value(Object node) {
        if (node instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) node;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String name = keys.next();
                map.put(name, value(object.opt(name)));
            }
            return map;
        }
        if (node instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) node).length(); i++) list.add(value(((JSONArray) node).opt(i)));
            return list;
        }
        // Whole numbers come back as the Integer or Long that org.json parsed, while Firebase
        // gives Long for every whole number.
        return node == JSONObject.NULL ? null : node;
    }
}
