/*
 * Lists names with one switch per row, and a switch shows on unless its name is in the favorites
 * string. Each switch gets a FavoriteToggleListener that writes back through the public favorites,
 * listKey and prefs fields, which the adapter and its listeners share.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.alberen.ethiopiantv.R;

import java.util.ArrayList;

/**
 * Adapter for the favorites list. favorites holds the switched-off names, each followed by a
 * comma.
 */
public final class FavoriteAdapter extends BaseAdapter {
    public final ArrayList items;
    public String listKey;
    public final LayoutInflater inflater;
    public final SharedPreferences prefs;
    public String favorites;

    public FavoriteAdapter(androidx.fragment.app.FragmentActivity c, ArrayList data, String favs, int flag) {
        listKey = "notFavoriteTV";
        this.inflater = LayoutInflater.from(c);
        this.items = data;
        this.favorites = favs;
        // A flag of 1 selects notFavoriteFM; 0 and any other value keep notFavoriteTV.
        if (flag == 0)
            listKey = "notFavoriteTV";
        else if (flag == 1)
            listKey = "notFavoriteFM";
        this.prefs = c.getSharedPreferences("selectedPrefs", 0);
    }

    /** Whether the whole name stands in the stored list. Names hold no comma. */
    public static boolean isSwitchedOff(String favorites, String name) {
        // The leading comma lets the first entry match too. With favorites "A,BC," the name "B"
        // looks for ",B," in ",A,BC," and fails, while "BC" is found.
        return ("," + favorites).contains("," + name + ",");
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates a fresh row with its own switch and
        // listener.
        View inflate = this.inflater.inflate(R.layout.favorite_item, parent, false);
        TextView textView = inflate.findViewById(R.id.favoriteName);
        Switch switchRef = inflate.findViewById(R.id.mySwitch);
        String item = (String) this.items.get(position);
        textView.setText(item);
        // The state is set before the listener is attached, so filling in the row does not trigger
        // a preference write.
        if (isSwitchedOff(this.favorites, item))
            switchRef.setChecked(false);
        else
            switchRef.setChecked(true);
        switchRef.setOnCheckedChangeListener(new FavoriteToggleListener(this, item));
        return inflate;
    }
}
