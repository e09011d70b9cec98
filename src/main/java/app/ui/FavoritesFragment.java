/*
 * Builds the favorites list from the comma-separated TNI preference and hands the names to a
 * FavoriteAdapter in TV mode, together with the stored notFavoriteTV string. Any exception leaves
 * the progress bar showing and returns the layout as it is.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.alberen.ethiopiantv.R;

import java.util.ArrayList;

public class FavoritesFragment extends androidx.fragment.app.y_2 {
	SharedPreferences prefs;
	ProgressBar progressBar;

	@Override
	public View A(LayoutInflater inflater, ViewGroup container) {
		View favorite = inflater.inflate(R.layout.favorite_fragment, container, false);
		try {
			progressBar = favorite.findViewById(R.id.progress2);
			prefs = m().getSharedPreferences("selectedPrefs", Context.MODE_PRIVATE);
			String notFavorite = prefs.getString("notFavoriteTV", "");
			String TNI = prefs.getString("TNI", "");
			// An empty TNI gives no entries instead of one empty name.
			String[] favorites = TNI.isEmpty() ? new String[0] : TNI.split(",");
			String cd = prefs.getString("cd", "");
			ArrayList<String> items = new ArrayList<>();
			for (int i = 0; i < favorites.length; i++) {
				String name = favorites[i].split("=")[0];
				if(name.contains("%")){
					// The limit of -1 keeps a trailing empty part, so "X%" gives "X ()" instead of
					// failing on temp[1]; "X%HD" gives "X (HD)".
					String[] temp = name.split("%", -1);
					name = temp[0]+" ("+temp[1]+")";
				}
				String[] split = name.split("<cd>");
				if (split.length > 1) {
					name = split[1];
				}
				// An entry "A<cd>B" is listed as B only when cd contains A; entries without <cd>
				// are always listed.
				if (split.length < 2 || cd.contains(split[0])) {
					items.add(name);
				}
			}
			if (items.size() > 0) {
				ListView listView = favorite.findViewById(R.id.favorite_list);
				listView.setAdapter(new FavoriteAdapter(k(),items,notFavorite,0));
			}
			progressBar.setVisibility(View.GONE);
		} catch (Exception ignored) {
		}
		return favorite;
	}
}
