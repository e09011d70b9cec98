/*
 * Tests VideoStream's chat panel against the local chat.ChatServer. open writes backend data with
 * one TV channel and the chat URL as mUrl, starts MainActivity, taps the channel and builds
 * VideoStream from the intent it started. Chat requests run off the main thread and hand their
 * results to the main looper, so waitFor alternates idling with real sleeps. server calls the chat
 * server directly to seed messages and to read what the app posted; setUp and tearDown clear it.
 */
package com.alberen.ethiopiantv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import backend.BackendData;
import chat.ChatServer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** VideoStream's chat panel against the chat server stand-in, reached through the backend data's mUrl. */
@RunWith(RobolectricTestRunner.class)
public class VideoChatTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    /**
     * The default mUrl; unreachableServerHidesProgress swaps in a closed port.
     */
    private static final String CHAT = "http://127.0.0.1:CHAT_PORT/chat?action=getItems";

    @Before
    public void setUp() {
        ChatServer.clear();
        // The app sends this id's first five characters, "userA", as the sender name.
        auth.currentUser = new FirebaseUser("userABCDEF");
    }

    @After
    public void tearDown() {
        auth.currentUser = null;
        BackendData.load(null);
        ChatServer.clear();
    }

    /** Starts the app on this backend data, taps the TV channel and returns the VideoStream it opens. */
    private VideoStream open(String chatHeader, String mUrl) throws Exception {
        File data = tmp.newFile();
        // %% gives a literal %, so the channel is "Chat%News"; the two %s fill chatHeader and the
        // 8th others field, mUrl. The 4th field lists words a message may not carry.
        Files.writeString(data.toPath(), String.format("{realtime:{'EthiopianTv-2-2-0':{live:{keys:'tv,fm,ad,others',"
                + "TNINewBB:'',message:'',popUp:'',imageSource:'',chatHeader:'%s'}}},firestore:{tv:{tv:'Chat%%News="
                + "http://127.0.0.1:CHAT_PORT/live.m3u8<#>x'},others:{others:'<#><#><#>spam,,scam<#><#><#>3,3<#>%s<#><#><#>no,no'}}}",
                chatHeader, mUrl));
        BackendData.load(data.getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> grid = main.findViewById(R.id.tvGrids);
        // The grid fills from a background load, so this waits for its single row.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Robolectric only records the started intent, so VideoStream is built from it here.
        VideoStream stream = Robolectric.buildActivity(VideoStream.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup().get();
        idle();
        return stream;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, about 4 s of real time and 20 s of looper time, before the assertion
        // fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Talks to the chat server directly, as another user would. */
    private static String server(String query) throws Exception {
        // start() returns the port on each call; messages added through one call are read by the
        // next.
        try (InputStream in = new URL("http://127.0.0.1:" + ChatServer.start() + "/chat?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JSONArray serverItems() throws Exception {
        return new JSONObject(server("action=getItems")).getJSONArray("items");
    }

    private static Map<?, ?> row(VideoStream stream, int i) {
        // Rows are maps keyed userName, message and date.
        return (Map<?, ?>) stream.chatList.getAdapter().getItem(i);
    }

    private static void send(VideoStream stream, String text) {
        stream.messageField.setText(text);
        stream.findViewById(R.id.sendButton).performClick();
    }

    @Test
    public void chatButtonOpensPanelWithServerMessages() throws Exception {
        server("action=addItem&userName=abebe&message=selam");
        server("action=addItem&userName=kebede&message=hello");
        VideoStream stream = open("", CHAT);
        // Opening shows the panel with progress; rows then follow the server's order, with dates
        // converted by VideoStream.toLocalTime.
        stream.playerView.findViewById(R.id.chatOnButton).performClick();
        assertEquals(View.VISIBLE, stream.messageLayout.getVisibility());
        assertEquals(View.VISIBLE, stream.messageProgress.getVisibility());
        waitFor(() -> stream.messageProgress.getVisibility() == View.GONE);
        JSONArray items = serverItems();
        assertEquals(2, stream.chatList.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(items.getJSONObject(i).getString("userName"), row(stream, i).get("userName"));
            assertEquals(items.getJSONObject(i).getString("message"), row(stream, i).get("message"));
            assertEquals(VideoStream.toLocalTime(items.getJSONObject(i).getString("date")), row(stream, i).get("date"));
        }
    }

    @Test
    public void chatHeaderHideRemovesChatButton() throws Exception {
        VideoStream stream = open("hide", CHAT);
        View button = stream.playerView.findViewById(R.id.chatOnButton);
        assertEquals(View.GONE, button.getVisibility());
        // "hide" also leaves the button without a click listener.
        assertFalse(button.hasOnClickListeners());
    }

    @Test
    public void sendPostsToServerAndReplyAddsToList() throws Exception {
        VideoStream stream = open("", CHAT);
        // Spaces collapse, ends are trimmed and blank lines fold, so this posts "hi there\nbye";
        // the field clears and progress shows at once.
        send(stream, "  hi   there \n\nbye");
        assertEquals(View.VISIBLE, stream.messageProgress.getVisibility());
        assertEquals("", stream.messageField.getText().toString());
        // Sleeps without idling, so the reply has not yet reached the list.
        for (int i = 0; i < 200 && serverItems().length() == 0; i++) Thread.sleep(20);
        JSONObject item = serverItems().getJSONObject(0);
        assertEquals("userA", item.getString("userName"));
        assertEquals("hi there\nbye", item.getString("message"));
        assertTrue(stream.chatMessages.isEmpty()); // the answer waits for the main looper
        waitFor(() -> stream.messageProgress.getVisibility() == View.GONE);
        assertEquals("userA", row(stream, 0).get("userName"));
        assertEquals("hi there\nbye", row(stream, 0).get("message"));
        // The local row's date is sourceTag, an HH:mm time.
        assertEquals(stream.sourceTag, row(stream, 0).get("date"));
        assertTrue(stream.sourceTag.matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void blockedWordStaysLocal() throws Exception {
        VideoStream stream = open("", CHAT);
        // "scam" is on the blocked list: the message is listed locally, with no progress, and
        // never posted.
        send(stream, "buy scam now");
        assertEquals(View.GONE, stream.messageProgress.getVisibility());
        assertEquals("buy scam now", row(stream, 0).get("message"));
        Thread.sleep(200);
        idle();
        assertEquals(0, serverItems().length());
    }

    @Test
    public void unsentMessages() throws Exception {
        VideoStream stream = open("", CHAT);
        // Whitespace-only text and a three-character id send nothing and show no toast; with no
        // user, not_signUp is toasted.
        send(stream, " \n ");
        auth.currentUser = new FirebaseUser("abc");
        send(stream, "short id");
        assertEquals(View.GONE, stream.messageProgress.getVisibility());
        assertNull(ShadowToast.getLatestToast());
        auth.currentUser = null;
        send(stream, "hello");
        assertEquals(stream.getString(R.string.not_signUp), ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        idle();
        assertEquals(0, serverItems().length());
        assertTrue(stream.chatMessages.isEmpty());
    }

    @Test
    public void fourthMessageHitsMaxLimit() throws Exception {
        VideoStream stream = open("", CHAT);
        // Each send waits for its row; the fourth send toasts max_limit, keeps its text and posts
        // nothing.
        for (int i = 1; i <= 3; i++) {
            send(stream, "m" + i);
            int sent = i;
            waitFor(() -> stream.chatMessages.size() == sent);
        }
        send(stream, "m4");
        assertEquals(stream.getString(R.string.max_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, stream.messageProgress.getVisibility());
        assertEquals("m4", stream.messageField.getText().toString());
        assertEquals(3, serverItems().length());
    }

    @Test
    public void unreachableServerHidesProgress() throws Exception {
        int closed;
        // Port 0 picks a free port; closing the socket leaves nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        VideoStream stream = open("", "http://127.0.0.1:" + closed + "/chat?action=getItems");
        stream.playerView.findViewById(R.id.chatOnButton).performClick();
        assertEquals(View.VISIBLE, stream.messageProgress.getVisibility());
        // Both the load and the send fail, yet each hides progress; no rows are added and
        // pendingTries returns to 0.
        waitFor(() -> stream.messageProgress.getVisibility() == View.GONE);
        send(stream, "hello");
        assertEquals(View.VISIBLE, stream.messageProgress.getVisibility());
        waitFor(() -> stream.messageProgress.getVisibility() == View.GONE);
        assertTrue(stream.chatMessages.isEmpty());
        assertEquals(0, stream.pendingTries);
    }

    @Test
    public void closeButtonSlidesPanelAway() throws Exception {
        VideoStream stream = open("", CHAT);
        stream.playerView.findViewById(R.id.chatOnButton).performClick();
        // The toggle hides the panel at once and attaches the slide animation.
        stream.messageToggle.performClick();
        assertEquals(View.GONE, stream.messageLayout.getVisibility());
        assertNotNull(stream.messageLayout.getAnimation());
    }
}
