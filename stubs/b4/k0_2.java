// Stand-in for ExoPlayer's player (ExoPlayerImpl). It plays nothing: prepare reports buffering (2), opens the media
// over HTTP on a background thread, then reports ready (3) with the tracks of an HLS master playlist, or an error and
// idle (1). Listeners are called on the main looper.
package b4;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import player.TrackGroup;

import com.google.common.collect.ImmutableList;

public final class k0_2 extends j2_2 {
    private static final Pattern RESOLUTION = Pattern.compile("[:,]RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern BANDWIDTH = Pattern.compile("[:,]BANDWIDTH=(\\d+)");
    private static final int PLAYLIST_LIMIT = 1 << 20;

    /** The listeners. */
    public final Listeners l = new Listeners();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final a6.k_2 dataSourceFactory;
    private final y5.p_2 trackSelector;
    private List<k1_2> items = List.of();
    private List<TrackGroup> groups = List.of();
    private b3_2 tracks = new b3_2(ImmutableList.of());
    private int state = 1;
    private boolean playWhenReady;
    private boolean released;
    /** Raised by every load, stop and release, so an older load's answer is dropped. */
    private int loadId;

    public k0_2(x_2 builder, j2_2 wrappingPlayer) {
        // Only the builder's media source and track selector suppliers are read. wrappingPlayer
        // and every other builder setting are ignored, though ExoPlayerImpl uses them.
        d5.m_2 mediaSources = builder.d == null ? null : (d5.m_2) builder.d.get();
        dataSourceFactory = mediaSources == null ? null : mediaSources.dataSourceFactory;
        trackSelector = builder.e == null ? new y5.p_2(builder.a) : (y5.p_2) builder.e.get();
    }

    /** setMediaItems: a prepared player goes on to load the new first item. */
    @Override
    public void u(List newItems) {
        items = List.copyOf(newItems);
        if (!released && state != 1) {
            load();
        }
    }

    /** prepare: only from idle. */
    public void d() {
        if (!released && state == 1) {
            load();
        }
    }

    /** setPlayWhenReady. */
    public void f(boolean play) {
        if (released || play == playWhenReady) {
            return;
        }
        playWhenReady = play;
        int current = state;
        // Only p is sent here. ExoPlayer also reports onPlayWhenReadyChanged, and
        // onIsPlayingChanged when the player is ready.
        l.send(listener -> listener.p(current, play));
    }

    /** stop: drops the open request and goes idle. */
    public void o0() {
        if (released) {
            return;
        }
        loadId++;
        setState(1);
    }

    /** release: no more loads or callbacks. */
    public void i0() {
        loadId++;
        released = true;
        l.listeners.clear();
    }

    /** getCurrentTracks. */
    public b3_2 p() {
        return tracks;
    }

    /** getTrackSelectionParameters. */
    public y5.y_2 d0() {
        return trackSelector.parameters;
    }

    public void setTrackSelectionParameters(y5.y_2 parameters) {
        trackSelector.parameters = parameters;
        // This is sent even when the parameters equal the current ones. ExoPlayerImpl returns
        // early in that case.
        l.send(listener -> listener.I(parameters));
        if (!groups.isEmpty()) {
            tracks = trackSelector.select(groups);
            l.send(listener -> listener.r(tracks));
        }
    }

    private void setState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        boolean play = playWhenReady;
        l.send(listener -> listener.p(newState, play));
        l.send(listener -> listener.v(newState));
    }

    private void load() {
        int id = ++loadId;
        if (items.isEmpty()) {
            setState(4);
            return;
        }
        setState(2);
        // Only the first item is opened; the rest of the playlist is never played.
        Uri uri = items.get(0).uri;
        a6.l_2 source = dataSourceFactory != null ? dataSourceFactory.a()
                : new a6.y_2(null, 8000, 8000, true, new v2.d0_2(1));
        new Thread(() -> {
            List<TrackGroup> found = List.of();
            d2_2 error = null;
            try {
                if (uri == null) {
                    throw new IOException("The media item has no URI");
                }
                source.open(uri);
                found = readVariants(source);
            } catch (IOException | RuntimeException e) {
                error = new d2_2("Source error: " + e.getMessage(), e);
            } finally {
                source.close();
            }
            List<TrackGroup> result = found;
            d2_2 failure = error;
            mainHandler.post(() -> loaded(id, result, failure));
        }, "player-load").start();
    }

    private void loaded(int id, List<TrackGroup> found, d2_2 error) {
        if (id != loadId || released) {
            return;
        }
        if (error != null) {
            l.send(listener -> listener.E(error));
            setState(1);
            return;
        }
        groups = found;
        tracks = trackSelector.select(found);
        l.send(listener -> listener.r(tracks));
        setState(3);
    }

    /** An HLS master playlist's variants with a RESOLUTION make one video group; anything else has no groups. */
    private static List<TrackGroup> readVariants(a6.l_2 source) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int read;
        while (bytes.size() < PLAYLIST_LIMIT && (read = source.read(buffer, 0, buffer.length)) != -1) {
            bytes.write(buffer, 0, read);
            if (bytes.size() >= 7 && !bytes.toString(StandardCharsets.UTF_8).trim().startsWith("#EXTM3U")) {
                // Any stream that does not start with #EXTM3U ends ready with no track groups,
                // where ExoPlayer would extract its tracks.
                return List.of();
            }
        }
        List<u0_2> formats = new ArrayList<>();
        for (String line : bytes.toString(StandardCharsets.UTF_8).split("\r?\n")) {
            Matcher size = RESOLUTION.matcher(line);
            // Only #EXT-X-STREAM-INF lines with a RESOLUTION count. ExoPlayer also keeps variants
            // without one and turns EXT-X-MEDIA renditions into audio and text groups.
            if (line.startsWith("#EXT-X-STREAM-INF:") && size.find()) {
                Matcher bandwidth = BANDWIDTH.matcher(line);
                formats.add(new u0_2(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)),
                        bandwidth.find() ? Integer.parseInt(bandwidth.group(1)) : -1));
            }
        }
        return formats.isEmpty() ? List.of() : List.of(new TrackGroup(2, formats.toArray(new u0_2[0])));
    }

    /** Stand-in for ExoPlayer's ListenerSet: events sent while others are being delivered wait their turn. */
    public static final class Listeners {
        final CopyOnWriteArrayList<h2_2> listeners = new CopyOnWriteArrayList<>();
        private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
        private boolean delivering;

        /** add. */
        public void a(h2_2 listener) {
            listeners.addIfAbsent(listener);
        }

        void send(Consumer<h2_2> event) {
            for (h2_2 listener : listeners) {
                pending.add(() -> event.accept(listener));
            }
            if (delivering) {
                return;
            }
            delivering = true;
            try {
                while (!pending.isEmpty()) {
                    pending.poll().run();
                }
            } finally {
                delivering = false;
                pending.clear();
            }
        }
    }
}
