package com.alberen.ethiopiantv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamTest {
    HttpServer server;
    String base;
    final Map<String, String> pages = new ConcurrentHashMap<>();
    final List<String> hits = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            hits.add(path + " " + ex.getRequestHeaders().getFirst("Referer") + " " + ex.getRequestHeaders().getFirst("User-Agent"));
            String body = pages.get(path);
            byte[] b = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    VideoStream start(String ch, int num, String... prefs) {
        var ed = RuntimeEnvironment.getApplication().getSharedPreferences("selectedPrefs", 0).edit();
        for (int i = 0; i < prefs.length; i += 2) ed.putString(prefs[i], prefs[i + 1]);
        ed.commit();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VideoStream.class).putExtra("tvCh", ch).putExtra("tvNum", num);
        return Robolectric.buildActivity(VideoStream.class, in).setup().get();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void directEntry() throws Exception {
        pages.put("/live.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720\nhi.m3u8\n");
        VideoStream vs = start(base + "/live.m3u8", 0);
        until(() -> vs.progressBar.getVisibility() == View.GONE);
        System.out.println("HITS " + hits + " retry=" + vs.retryLayout.getVisibility() + " logo=" + vs.logoView.getVisibility());
    }
}
