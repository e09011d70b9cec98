// Stand-in for ExoPlayer UI's TrackSelectionView: a checkable row per track of the given groups, plus "None" (disable)
// and "Auto" (no override); a tap changes the selection and tells the listener.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import b4.a3_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import y5.w_2;

public class TrackSelectionView extends LinearLayout {
    /** Disabled. */
    public boolean B;
    /** Track order by format (b4.u0_2); null keeps the group's order. */
    public Comparator C;
    /** Told of every change. */
    public z5.z_2 D;
    /** The groups shown (b4.a3_2). */
    public final ArrayList v = new ArrayList();
    /** Overrides (y5.w_2) by track group. */
    public final HashMap w = new HashMap();
    /** Overrides of several groups allowed. */
    public boolean y;
    private boolean showDisableOption;
    private boolean allowAdaptiveSelections;
    private z5.w_2 trackNameProvider;

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setShowDisableOption(boolean show) {
        showDisableOption = show;
        c();
    }

    public void setAllowMultipleOverrides(boolean allow) {
        if (y != allow) {
            y = allow;
            Map kept = a(w, v, allow);
            w.clear();
            w.putAll(kept);
            c();
        }
    }

    public void setAllowAdaptiveSelections(boolean allow) {
        allowAdaptiveSelections = allow;
        c();
    }

    public void setTrackNameProvider(z5.w_2 provider) {
        trackNameProvider = provider;
        c();
    }

    /** filterOverrides: the overrides of the given groups, only the first unless several are allowed. */
    public static Map a(Map overrides, List groups, boolean allowMultipleOverrides) {
        HashMap kept = new HashMap();
        for (Object group : groups) {
            Object override = overrides.get(((a3_2) group).b);
            if (override != null && (allowMultipleOverrides || kept.isEmpty())) {
                kept.put(((a3_2) group).b, override);
            }
        }
        return kept;
    }

    /** updateViews. */
    public void c() {
        removeAllViews();
        if (showDisableOption) {
            addRow("None", B, view -> {
                B = true;
                w.clear();
                changed();
            });
        }
        addRow("Auto", !B && w.isEmpty(), view -> {
            B = false;
            w.clear();
            changed();
        });
        for (Object item : v) {
            a3_2 group = (a3_2) item;
            w_2 override = (w_2) w.get(group.b);
            List<Integer> order = new ArrayList<>();
            for (int track = 0; track < group.b.formats.length; track++) {
                order.add(track);
            }
            if (C != null) {
                order.sort((first, second) -> C.compare(group.b.formats[first], group.b.formats[second]));
            }
            for (int track : order) {
                // With no name provider the row shows the bare track index; ExoPlayer's view falls
                // back to its default provider of readable names.
                String name = trackNameProvider == null ? String.valueOf(track)
                        : trackNameProvider.a(group.b.formats[track]);
                // Every track gets a clickable row in this stub; ExoPlayer's view disables rows
                // for tracks the device can't play.
                addRow(name, !B && override != null && override.tracks.contains(track), view -> select(group, track));
            }
        }
    }

    private void select(a3_2 group, int track) {
        w_2 current = (w_2) w.get(group.b);
        List<Integer> tracks = new ArrayList<>();
        // Toggles within the group whenever adaptive selections are on; ExoPlayer's view also
        // requires the group to support adaptive selection.
        if (allowAdaptiveSelections && current != null) {
            tracks.addAll(current.tracks);
            if (!tracks.remove((Integer) track)) {
                tracks.add(track);
            }
        } else {
            tracks.add(track);
        }
        B = false;
        if (!y) {
            w.clear();
        }
        if (tracks.isEmpty()) {
            w.remove(group.b);
        } else {
            w.put(group.b, new w_2(group.b, tracks));
        }
        changed();
    }

    private void changed() {
        c();
        if (D != null) {
            D.onTrackSelectionChanged(B, w);
        }
    }

    private void addRow(String text, boolean checked, View.OnClickListener onClick) {
        CheckedTextView row = new CheckedTextView(getContext());
        row.setText(text);
        row.setChecked(checked);
        row.setPadding(32, 24, 32, 24);
        row.setOnClickListener(onClick);
        addView(row);
    }
}
