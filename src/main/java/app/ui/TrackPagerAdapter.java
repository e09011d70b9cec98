/*
 * Serves the tabs of a TrackSelectionDialog: b() counts its tabTypes, c() labels the type at a
 * position as Video (2), Audio (1) or Text (3), and f() returns the fragment stored for that type
 * in trackSelections.
 */
package app.ui;

import androidx.fragment.app.r0_2;
import androidx.fragment.app.v0_2;
import androidx.fragment.app.y_2;

public final class TrackPagerAdapter extends v0_2 {

  public final TrackSelectionDialog dialog;

  public TrackPagerAdapter(TrackSelectionDialog dialog1, r0_2 fragmentManager) {
    super(fragmentManager,1);
    dialog = dialog1;
  }

  @Override
  public final int b()
  {
    return dialog.tabTypes.size();
  }

  @Override
  public final CharSequence c(int position)
  {
    dialog.p();
    switch (((Integer) dialog.tabTypes.get(position)).intValue())
    {
      case 2:
      {
        return "Video";
      }
      case 1:
      {
        return "Audio";
      }
      case 3:
      {
        return "Text";
      }
    }
    // Any other type code throws; create() adds only 2, 1 and 3.
    throw new IllegalArgumentException();
  }

  @Override
  public final y_2 f(int index)
  {
    return (y_2)dialog.trackSelections.get(((Integer) dialog.tabTypes.get(index)).intValue());
  }
}
