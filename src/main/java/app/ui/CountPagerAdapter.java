/*
 * Serves pages from a fixed count: b() returns the count given at construction, and f() creates a
 * FavoritesFragment for position 0, a FavoriteFragment for 1, and returns null for any other
 * position.
 */
package app.ui;

import androidx.fragment.app.r0_2;
import androidx.fragment.app.v0_2;
import androidx.fragment.app.y_2;

public final class CountPagerAdapter extends v0_2 {

  public final int count;

  public CountPagerAdapter(r0_2 fragmentManager, int i)
  {
    super(fragmentManager, 0);
    count = i;
  }

  @Override
  public final int b()
  {
    return count;
  }

  @Override
  public final y_2 f(int position)
  {
    switch (position) {
      default: {
        return null;
      }

      case 1: {
        return new FavoriteFragment();
      }

      case 0: {
        return new FavoritesFragment();
      }
    }

  }
}
