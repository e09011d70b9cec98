/*
 * Item-click handler for the channel grids. It reads the tapped TvChannel from the grid's current
 * adapter, then branches on kind. For FM, it updates the shared static player bar and the
 * service's static fields, then starts playback. For TV, it starts VideoStream with the entry's
 * URL and position. In both branches a loaded interstitial is shown first, but the play or start
 * call follows straight after, without waiting for the ad to close.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alberen.ethiopiantv.FM_Service;
import com.alberen.ethiopiantv.FmFragment;
import com.alberen.ethiopiantv.R;
import com.alberen.ethiopiantv.TvFragment;
import com.alberen.ethiopiantv.VideoStream;

/**
 * Channel grid taps. Case 1 (FmFragment) puts the station on the player bar and plays it, after
 * the interstitial when one is loaded; case 2 (TvFragment) opens VideoStream for the entry, after
 * the interstitial when one is loaded.
 */
public final class ChannelClickListener implements AdapterView.OnItemClickListener {
    public final Object fragment;
    public final int kind;

    public ChannelClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts within the adapter currently set, which a search may have narrowed.
        // The playChannel and tvNum values are therefore positions in the shown list.
        TvChannel channel = (TvChannel) parent.getItemAtPosition(position);
        switch (kind) {
            case 1: {
                FmFragment fm = (FmFragment) fragment;
                fm.currentUrl = channel.url;
                // The service's notification and a rebuilt player bar read these two.
                FM_Service.artworkUrl = channel.name;
                FM_Service.notificationIcon = channel.logo;
                FmFragment.playingName.setText(channel.name);
                FmFragment.playingImage.setImageResource(channel.logo);
                // The generic radio drawable counts as "no logo", so the image view is hidden for
                // it.
                FmFragment.playingImage.setVisibility(channel.logo == R.drawable.radio ? View.GONE : View.VISIBLE);
                FmFragment.playerLayout.setVisibility(View.VISIBLE);
                if (fm.interstitialAd != null) {
                    // show() is called and the code goes straight on. The test sees VideoStream
                    // started while the ad dialog is still up.
                    fm.interstitialAd.show(fm.k());
                }
                fm.playChannel(position);
                break;
            }
            // The default branch also catches kind 2 and any other value, all treated as the TV
            // grid.
            default: {
                TvFragment tv = (TvFragment) fragment;
                Intent intent = new Intent(tv.m(), VideoStream.class);
                // The video screen gets the entry's URL part and its position in the shown grid.
                intent.putExtra("tvCh", channel.url);
                intent.putExtra("tvNum", position);
                if (tv.interstitialAd != null) {
                    tv.interstitialAd.show(tv.k());
                }
                tv.U(intent);
                break;
            }
        }
    }
}
