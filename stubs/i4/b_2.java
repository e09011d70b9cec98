// Stand-in for Volley's DefaultRetryPolicy: time limit per try and number of extra tries.
package i4;

public final class b_2 {
    public final int timeoutMs;
    public final int maxRetries;

    public b_2(int timeoutMs, int maxRetries) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }
}
