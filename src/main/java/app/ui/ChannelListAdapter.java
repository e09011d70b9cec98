package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alberen.ethiopiantv.FmFragment;
import com.alberen.ethiopiantv.R;
import com.alberen.ethiopiantv.TvFragment;

import java.util.ArrayList;

// This class is used to handle how the channels are displayed on the fragment
public final class ChannelListAdapter extends ArrayAdapter {

    // The fragment this adapter is controlling
    public final Fragment fragment;
    // This shows the type of fragment:
    // 0 for FM
    // 1 for TV
    public final int type;

    /**
     * Resource 0 is never inflated, because getView builds its own row layout. The fragment keeps
     * the same list object that this adapter shows.
     */
    public ChannelListAdapter(TvFragment frag, Context context, ArrayList<TvChannel> channelBuffer) {
        super(context, 0, channelBuffer);
        // Fragment
        fragment = frag;
        // Type
        type = 1;
        frag.pendingItems = channelBuffer;
    }

    public ChannelListAdapter(FmFragment frag, Context context, ArrayList<RadioChannel> channelBuffer) {
        super(context, 0, channelBuffer);
        // Fragment
        fragment = frag;
        // Type
        type = 0;
        frag.channelBuffer = channelBuffer;
    }

    // This overrides the getView function to display data on the ListView
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Type 0 rows are RadioChannel and others are TvChannel, and both use one row layout. Any
        // exception while filling a row is swallowed, and the view is returned as far as it got.
        if (type == 0)
            try {
                // Set the view
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.channels_list_item, parent, false);
                // Get instance of a radio channel
                RadioChannel channel = (RadioChannel) getItem(position);
                // Get instance of the text view
                TextView tvTitle = convertView.findViewById(R.id.channels);
                // Get instance of the channel logo
                ImageView channelLogo = convertView.findViewById(R.id.channel_logo);
                // Get instance of the channel type
                TextView channelType = convertView.findViewById(R.id.channel_type);
                // Set channel (text view) title
                tvTitle.setText(channel.name);
                // Set channel (text view) type
                channelType.setText(channel.type);
                // Set logo of the channel
                channelLogo.setImageResource(channel.logo);
                // Make sure the loading bar is no longer visible
                ((FmFragment) fragment).loadingBar.setVisibility(View.GONE);
                // Also make sure the SwipeRefresh no longer shows the loading icon
                ((FmFragment) fragment).swipeRefresh.setRefreshing(false);
            } catch (Exception ignored) {}
        else {
            // TV rows leave the fragment's loading indicators untouched.
            try {
                // Set the view
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.channels_list_item, parent, false);
                // Get instance of a channel
                TvChannel element = (TvChannel) getItem(position);
                // Get instance of the text view
                TextView tvTitle = convertView.findViewById(R.id.channels);
                TextView typeView = convertView.findViewById(R.id.channel_type);
                // Get instance of the channel logo
                ImageView channelLogo = convertView.findViewById(R.id.channel_logo);
                // Set title of the channel (text view)
                tvTitle.setText(element.name);
                // Set type of channel
                typeView.setText(element.type);
                // Set logo of the channel
                channelLogo.setImageResource(element.logo);
            } catch (Exception ignored) {}
        }

        return convertView;
    }
}
