// Stand-in for the outside chat server (a sheet-backed web app): keeps posted messages and serves them, on loopback.
package chat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

/**
 * POST action=addItem, userName, message: stores the message with the UTC date ("...THH:mm:ss...Z"), answers "Success".
 * GET ?action=getItems: answers {"items":[{"date","userName","message"},...]} oldest first. Any path.
 */
public final class ChatServer {
    private static final JSONArray items = new JSONArray();
    private static HttpServer server;

    private ChatServer() {
    }

    /** Starts the server once, on a free loopback port, and returns that port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", ChatServer::handle);
                // Started from a daemon thread so the server's own thread is a daemon and never keeps the JVM up.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException | InterruptedException e) {
                server = null;
                throw new IllegalStateException("chat server did not start", e);
            }
        }
        return server.getAddress().getPort();
    }

    /** Forgets the kept messages (tests). */
    public static void clear() {
        synchronized (items) {
            while (items.length() > 0) items.remove(0);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestMethod().equals("POST")) {
                form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String action = form.getOrDefault("action", "");
            int code = 200;
            String answer;
            if (action.equals("addItem") && form.containsKey("userName") && form.containsKey("message")) {
                JSONObject item = new JSONObject();
                item.put("date", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
                item.put("userName", form.get("userName"));
                item.put("message", form.get("message"));
                synchronized (items) {
                    items.put(item);
                }
                answer = "Success";
            } else if (action.equals("getItems")) {
                synchronized (items) {
                    answer = new JSONObject().put("items", items).toString();
                }
            } else {
                code = 400;
                answer = "Unknown action";
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, out.length);
            exchange.getResponseBody().write(out);
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return form;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
