// Stand-in for Volley's Response listeners.
package com.android.volley;

public final class Response {
    private Response() {
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        /**
         * Takes any Exception in this stub; Volley's error listener receives a VolleyError.
         */
        void onErrorResponse(Exception error);
    }
}
