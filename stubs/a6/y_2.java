// Stand-in for ExoPlayer's DefaultHttpDataSource: opens the address with HttpURLConnection, sending its request properties.
package a6;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import v2.d0_2;

public final class y_2 implements l_2 {
    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    private final d0_2 defaultRequestProperties;
    /** This source's own request properties. */
    public final d0_2 j = new d0_2(1);
    private HttpURLConnection connection;
    private InputStream input;

    public y_2(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects, d0_2 defaultRequestProperties) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.defaultRequestProperties = defaultRequestProperties;
    }

    /** setRequestProperty. */
    public void D(String name, String value) {
        j.set(name, value);
    }

    @Override
    public long open(Uri uri) throws IOException {
        URL url = new URL(uri.toString());
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection request = (HttpURLConnection) url.openConnection();
            request.setConnectTimeout(connectTimeoutMillis);
            request.setReadTimeout(readTimeoutMillis);
            request.setInstanceFollowRedirects(false);
            if (defaultRequestProperties != null) {
                for (Map.Entry<String, String> header : defaultRequestProperties.snapshot().entrySet()) {
                    request.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            for (Map.Entry<String, String> header : j.snapshot().entrySet()) {
                request.setRequestProperty(header.getKey(), header.getValue());
            }
            if (userAgent != null) {
                request.setRequestProperty("User-Agent", userAgent);
            }
            int code = request.getResponseCode();
            String location = request.getHeaderField("Location");
            // Redirects are followed here for every code from 300 to 308 except 304, so 305 and
            // 306 as well, while ExoPlayer's DefaultHttpDataSource follows only 300 to 303, 307
            // and 308.
            if (code >= 300 && code <= 308 && code != 304 && location != null && redirects < 20) {
                request.disconnect();
                URL next = new URL(url, location);
                if (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol())) {
                    throw new IOException("Cross-protocol redirect to " + next);
                }
                url = next;
                continue;
            }
            // A failing status throws a plain IOException here, where ExoPlayer throws its
            // InvalidResponseCodeException carrying the code.
            if (code < 200 || code > 299) {
                request.disconnect();
                throw new IOException("Response code: " + code + " for " + url);
            }
            connection = request;
            input = request.getInputStream();
            return request.getContentLengthLong();
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length);
    }

    @Override
    public void close() {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ignored) {
            // Closing a finished response can't fail in a way the caller could act on.
        }
        if (connection != null) {
            connection.disconnect();
        }
        input = null;
        connection = null;
    }
}
