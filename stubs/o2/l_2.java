// Stand-in for Volley's Response.ErrorListener.
package o2;

public interface l_2 {
    void onErrorResponse(Exception error);
}
