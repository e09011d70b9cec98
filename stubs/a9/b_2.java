// Stand-in for Volley's RequestQueue: each request runs over HttpURLConnection on a background thread,
// and its answer or error is delivered on the main looper.
package a9;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class b_2 {
    private static b_2 queue;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "request-queue");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    private b_2() {
    }

    /** newRequestQueue: one queue for the app. */
    public static synchronized b_2 g(Context context) {
        if (queue == null) queue = new b_2();
        return queue;
    }

    /** add. */
    public p2.h_2 a(p2.h_2 request) {
        workers.execute(() -> {
            Exception error = null;
            for (int attempt = 0; attempt <= request.A.maxRetries; attempt++) {
                try {
                    String answer = perform(request);
                    main.post(() -> request.listener.onResponse(answer));
                    return;
                } catch (java.net.SocketTimeoutException e) {
                    error = e; // only timeouts are tried again, as in Volley
                } catch (Exception e) {
                    error = e;
                    break;
                }
            }
            Exception last = error;
            main.post(() -> request.errorListener.onErrorResponse(last));
        });
        return request;
    }

    private static String perform(p2.h_2 request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            conn.setConnectTimeout(request.A.timeoutMs);
            conn.setReadTimeout(request.A.timeoutMs);
            conn.setRequestMethod(request.method == 1 ? "POST" : "GET");
            Map<String, String> params = request.q();
            if (request.method == 1 && params != null) {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> p : params.entrySet()) {
                    if (body.length() > 0) body.append('&');
                    body.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(p.getValue(), "UTF-8"));
                }
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code + " from " + request.url);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
