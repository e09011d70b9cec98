/*
 * Fills a list with names from the "FNI" string in the "selectedPrefs" preferences. Entries are
 * comma-separated; only the text before each first "=" is shown, and "name%extra" becomes "name
 * (extra)". An adapter is set only when there is at least one entry, and the progress bar is
 * hidden afterwards.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.y_2;

import com.alberen.ethiopiantv.R;

import java.util.ArrayList;

public class FavoriteFragment extends y_2
{
  public SharedPreferences prefs;
  public ProgressBar progressBar;

  @Override
  public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup)
  {
    View view =  layoutInflater.inflate(R.layout.favorite_fragment,viewGroup, false);

    // Any exception skips the remaining steps, leaving the progress bar visible, and the view is
    // still returned.
    try
    {progressBar = view.findViewById(R.id.progress2);
      prefs = m().getSharedPreferences(
          "selectedPrefs",
          Context.MODE_PRIVATE);

      String fnp = prefs.getString("FNI","");
      String fp[] = fnp.isEmpty() ? new String[0] : fnp.split(",");
      ArrayList fnpList = new ArrayList();
      for(int i = 0; i < fp.length; i++){
        String fn = fp[i].split("=")[0];
        if(fn.contains("%")){
          // The -1 limit keeps trailing empties, so "a%" shows as "a ()".
          String fnf[] = fn.split("%", -1);
          fn = fnf[0] + " (" + fnf[1] + ")";
        }
        fnpList.add(fn);
      }
      String notFavImg = prefs.getString("notFavoriteFM","");
      if(fnpList.size() > 0){
        ListView favoriteFmList = (ListView) view.findViewById(R.id.favorite_list);

        favoriteFmList.setAdapter(new FavoriteAdapter(k(), fnpList,notFavImg,1));
      }
      progressBar.setVisibility(View.GONE);

    } catch (Exception e) {
    }


    return view;
  }
}
