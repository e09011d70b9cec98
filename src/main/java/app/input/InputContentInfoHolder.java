/*
 * Exposes a content record's URI, clip description, link URI, wrapped object and a permission
 * request.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoHolder
{
  public abstract ClipDescription getDescription();
  public abstract Object getInfo();
  public abstract Uri getContentUri();
  public abstract void requestPermission();
  public abstract Uri getLinkUri();
}
