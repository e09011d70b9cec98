// Stand-in for ExoPlayer UI's PlayerView: a frame holding the player's controls (its children in the layout); there is
// no picture since nothing is decoded.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b4.j2_2;

public class PlayerView extends FrameLayout {
    private j2_2 player;
    private int resizeMode;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(j2_2 player) {
        // Only stores the player here; ExoPlayer's view also connects the player's video output
        // and controls to it.
        this.player = player;
    }

    /** 0 fit, 3 fill: how the picture would be scaled. */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    public int getResizeMode() {
        return resizeMode;
    }
}
