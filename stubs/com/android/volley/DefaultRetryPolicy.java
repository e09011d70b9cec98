// Stand-in for Volley's DefaultRetryPolicy: time limit per try and number of extra tries.
package com.android.volley;

public final class DefaultRetryPolicy {
    public final int timeoutMs;
    public final int maxRetries;

    /**
     * There is no backoff multiplier, unlike Volley, so every try gets the same timeout.
     */
    public DefaultRetryPolicy(int timeoutMs, int maxRetries) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }
}
