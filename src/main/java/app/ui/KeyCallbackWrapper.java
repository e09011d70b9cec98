package app.ui;

import android.view.KeyEvent;

/**
 * Pairs a key callback with an int code and holds only that state.
 */
public final class KeyCallbackWrapper implements l8.e_2 {

  public final int code;

  public final KeyEvent.Callback callback;

  public KeyCallbackWrapper(KeyEvent.Callback keyCallback, int i) {
    code = i;
    callback = keyCallback;
  }

  @Override
  public final void onTabSelected(tabs.TabEntry tab) {
    // Code 0 is FavoriteActivity's tab strip: the tapped tab's page is shown.
    ((com.alberen.ethiopiantv.FavoriteActivity) callback).viewPager.setCurrentItem(tab.position);
  }
}
