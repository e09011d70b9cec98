package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Switch listener for one favorites row. The stored string holds the names that are switched off,
 * each followed by a comma. Checking a switch removes its name, and unchecking it appends the name.
 */
public final class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final FavoriteAdapter adapter;
    private final String itemName;

    public FavoriteToggleListener(FavoriteAdapter adapter, String itemName) {
        this.adapter = adapter;
        this.itemName = itemName;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        try {
            FavoriteAdapter adapter = this.adapter;
            // The list is read again from preferences so that toggles made on other rows since the
            // adapter was built are kept.
            String string = adapter.prefs.getString(adapter.listKey, "");
            adapter.favorites = string;
            FavoriteAdapter adapter2 = this.adapter;
            String str = adapter2.listKey;
            try {
                // Names come from comma-separated entries, so they hold no comma. Only a whole
                // name between commas matches, and the append is skipped when it is present.
                if (b) {
                    String replace = ("," + adapter2.favorites).replace("," + itemName + ",", ",").substring(1);
                    adapter2.favorites = replace;
                } else if (!FavoriteAdapter.isSwitchedOff(adapter2.favorites, itemName)) {
                    String sb = adapter2.favorites + itemName + ",";
                    adapter2.favorites = sb;
                }
                SharedPreferences.Editor editor = adapter2.prefs.edit();
                editor.putString(str, adapter2.favorites);
                editor.apply();
            } catch (Exception unused) {
            }
        } catch (Exception unused2) {
        }
    }
}
