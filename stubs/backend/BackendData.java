// Stand-in for the Firebase servers: the one JSON file that the realtime database and Firestore stand-ins read.
package backend;

import chat.ChatServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class BackendData {
    /** System property naming the data file. */
    public static final String PROPERTY = "backend.data";
    /** Text in the file replaced by the port of the chat server, which is started when the data names it. */
    public static final String CHAT_PORT = "CHAT_PORT";

    private static String path;

    private BackendData() {
    }

    /** Makes later reads use another data file (tests). */
    public static void load(String file) {
        path = file;
    }

    /** Reads the file afresh, so each read sees the data as it is now. */
    public static JSONObject read() throws IOException, JSONException {
        String file = path != null ? path : System.getProperty(PROPERTY, "stubs/backend.json");
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        if (text.contains(CHAT_PORT)) text = text.replace(CHAT_PORT, String.valueOf(ChatServer.start()));
        return new JSONObject(text);
    }
}
