/*
 * Wraps a platform InputContentInfo, either built from a content URI, description and link URI or
 * adopted from an existing object; every interface method forwards to it, and getInfo returns it.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoImpl implements InputContentInfoHolder {

  public final InputContentInfo info;

  public InputContentInfoImpl(Uri contentUri1, ClipDescription description, Uri linkUri2)
  {
    info = new InputContentInfo(contentUri1, description, linkUri2);
  }

  public InputContentInfoImpl(Object o) {
    // Throws ClassCastException unless o is an InputContentInfo; a null o is kept and fails on
    // first use.
    info = (InputContentInfo)o;
  }

  @Override
  public final ClipDescription getDescription() {
    return info.getDescription();
  }

  @Override
  public final Object getInfo() {
    return info;
  }

  @Override
  public final Uri getContentUri() {
    return info.getContentUri();
  }

  @Override
  public final void requestPermission() {
    info.requestPermission();
  }

  @Override
  public final Uri getLinkUri() {
    return info.getLinkUri();
  }
}
