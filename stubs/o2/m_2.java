// Stand-in for Volley's Response.Listener (text answers).
package o2;

public interface m_2 {
    void onResponse(String response);
}
