// Stand-in for ExoPlayer's DefaultTrackSelector: keeps the parameters and selects tracks by them.
package y5;

import android.content.Context;

import b4.a3_2;
import b4.b3_2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import player.TrackGroup;

import com.google.common.collect.ImmutableList;

public final class p_2 {
    public y_2 parameters = new y_2(Map.of(), Set.of());

    public p_2(Context context) {
    }

    /** Per group: none when its type is disabled, else its override's tracks, else all (adaptive). */
    public b3_2 select(List<TrackGroup> groups) {
        Object[] result = new Object[groups.size()];
        for (int i = 0; i < result.length; i++) {
            TrackGroup group = groups.get(i);
            w_2 override = (w_2) parameters.O.get(group);
            boolean[] selected = new boolean[group.formats.length];
            for (int track = 0; track < selected.length; track++) {
                selected[track] = !parameters.P.contains(group.c)
                        && (override == null || override.tracks.contains(track));
            }
            result[i] = new a3_2(group, selected);
        }
        return new b3_2(ImmutableList.copyOf(result));
    }
}
