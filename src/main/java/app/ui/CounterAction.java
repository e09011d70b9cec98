/*
 * Reacts to e6.c_2 callbacks for a fragment chosen by kind: 1 means FmFragment, any value other
 * than 0, 1 or 2 means TvFragment, and 0 and 2 do nothing. e() raises the fragment's counter and
 * stores 1 under its preference key; c() lowers the counter and, unless that key holds 1, calls
 * showAdsIfNeeded or checkAdPolicy. The other callbacks are empty.
 */
package app.ui;

import android.content.SharedPreferences;

import com.alberen.ethiopiantv.FmFragment;
import com.alberen.ethiopiantv.TvFragment;

public final class CounterAction extends e6.c_2 {

  public final int kind;

  public final Object target;

  public CounterAction(Object o, int kind1)
  {
    super();
    kind = kind1;
    target = o;
  }

  @Override
  public final void a() {
  }

  @Override
  public final void b() {
  }

  @Override
  public final void c(e6.l_2 error) {
    switch (kind) {
      case 0: {
        break;
      }
      case 1: {
        --((FmFragment) target).interstitialFails;
        // The key reads as 0 when absent, so the call is skipped only after an e() has stored 1.
        if (((FmFragment) target).prefs.getInt(((FmFragment) target).bannerCounterKey, 0) != 1) {
          ((FmFragment) target).showAdsIfNeeded();
        }
        break;
      }
      case 2: {
        break;
      }
      default: {
        --((TvFragment) target).bWorSession;
        if (((TvFragment) target).prefs.getInt(((TvFragment) target).bWorCounterKey, 0) != 1) {
          ((TvFragment) target).checkAdPolicy();
        }
        return;
      }
    }
  }

  @Override
  public final void f() {
  }

  @Override
  public final void e() {
    switch (kind) {
      case 0: {
        break;
      }
      case 1: {
        ++((FmFragment) target).interstitialFails;
        SharedPreferences.Editor prefEdit = ((FmFragment) target).prefs.edit();
        prefEdit.putInt(((FmFragment) target).bannerCounterKey, 1);
        prefEdit.apply();
        break;
      }
      case 2: {
        break;
      }
      default: {
        ++((TvFragment) target).bWorSession;
        SharedPreferences.Editor prefEdit2 = ((TvFragment) target).prefs.edit();
        prefEdit2.putInt(((TvFragment) target).bWorCounterKey, 1);
        prefEdit2.apply();
        return;
      }
    }
  }
}
