// Stand-in for Volley's RequestQueue: each request runs over HttpURLConnection on a background thread,
// and its answer or error is delivered on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.StringRequest;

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

public final class RequestQueue {
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "request-queue");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The request runs at once, with no cache. A Volley queue dispatches only after start(), and
     * serves cacheable GETs from its cache.
     */
    public StringRequest add(StringRequest request) {
        workers.execute(() -> {
            Exception error = null;
            for (int attempt = 0; attempt <= request.getRetryPolicy().maxRetries; attempt++) {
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

    private static String perform(StringRequest request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            conn.setConnectTimeout(request.getRetryPolicy().timeoutMs);
            conn.setReadTimeout(request.getRetryPolicy().timeoutMs);
            conn.setRequestMethod(request.method == 1 ? "POST" : "GET");
            Map<String, String> params = request.getParams();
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
                // The body is always decoded as UTF-8. Volley's StringRequest takes the charset
                // from the Content-Type header, defaulting to ISO-8859-1.
                return bytes.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
