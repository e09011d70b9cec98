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
}
