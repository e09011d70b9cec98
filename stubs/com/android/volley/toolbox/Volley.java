// Stand-in for Volley's entry point: one request queue for the app.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public final class Volley {
    private static RequestQueue queue;

    private Volley() {
    }

    /**
     * Ignores the context and returns one shared queue; Volley makes and starts a new queue on
     * every call.
     */
    public static synchronized RequestQueue newRequestQueue(Context context) {
        if (queue == null) queue = new RequestQueue();
        return queue;
    }
}
