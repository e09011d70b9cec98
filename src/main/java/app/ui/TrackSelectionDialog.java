/*
 * Builds a tabbed track picker for a player. create() groups the entries of mappedTrackInfo.b() by
 * type code and, for each of the codes 2, 1 and 3 that has entries, makes a TrackTypeFragment
 * seeded from mTrackSelector, storing it in trackSelections and its code in tabTypes. A() inflates
 * the layout, pages those fragments through a TrackPagerAdapter and wires the cancel and confirm
 * buttons. Each fragment keeps its own edits until updateTrackSelections reads every fragment's
 * disabled flag and overrides into the builder from sender.b() and passes the built result to
 * player.e.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.s_2;
import androidx.fragment.app.y_2;
import androidx.viewpager.widget.ViewPager;

import b4.a3_2;
import b4.b3_2;
import b4.k0_2;

import com.alberen.ethiopiantv.R;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.UnmodifiableListIterator;

public final class TrackSelectionDialog extends s_2
{
  /**
   * Both loops walk these codes in this order, so with all three present the tabs read Video,
   * Audio, Text.
   */
  public static final ImmutableList TAB_TYPES = ImmutableList.of(Integer.valueOf(2),
      Integer.valueOf(1), Integer.valueOf(3));
  /**
   * Keyed by type code; holds a fragment only for codes that had at least one group.
   */
  public final SparseArray trackSelections;
  /**
   * Codes in tab order, one per stored fragment; the pager adapter indexes it by page position.
   */
  public final ArrayList tabTypes;
  public DialogInterface.OnClickListener positiveListener;
  /**
   * Must be set before the dialog is dismissed, since onDismiss calls it without a check.
   */
  public DialogInterface.OnDismissListener dismissListener;

  public TrackSelectionDialog()
  {
    trackSelections = new SparseArray();
    tabTypes = new ArrayList();
    S();
  }

  /**
   * A code with no fragment is passed as not disabled and adds no overrides, since an empty map
   * stands in for it.
   */
  public static void updateTrackSelections(y5.y_2 sender, TrackSelectionDialog dialog, n0.c_2 player)
  {
    y5.x_2 builder = sender.b();
    for (int i = 0; i < TAB_TYPES.size(); i++)
    {
      int trackType = ((Integer) TAB_TYPES.get(i)).intValue();
      TrackTypeFragment trackTypeFragment = (TrackTypeFragment)dialog.trackSelections.get(trackType);
      builder.e(trackType, trackTypeFragment != null && trackTypeFragment.isDisabled);
      builder.c(trackType);
      TrackTypeFragment trackTypeFragment2 = (TrackTypeFragment)dialog.trackSelections.get(trackType);
      Map map;
      if (trackTypeFragment2 == null) {
        map = Collections.emptyMap();
      } else {
        map = trackTypeFragment2.overrides;
      }
      Iterator iterator = map.values().iterator();
      while (iterator.hasNext()) {
        builder.a((y5.w_2) iterator.next());
      }
    }

    // Runs once, after every code in TAB_TYPES has been folded into the builder.
    player.e(builder.b());
  }

  public static TrackSelectionDialog create(k0_2 player, PlayerDismissListener playerdismisslistener)
  {
    b3_2 mappedTrackInfo = player.p();
    y5.y_2 mTrackSelector = player.d0();
    n0.c_2 player0 = new n0.c_2(player, 3);
    TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
    trackSelectionDialog.positiveListener = new ConfirmClickListener(mTrackSelector, trackSelectionDialog,player0);
    trackSelectionDialog.dismissListener = playerdismisslistener;
    for (int i = 0; i < trackSelectionDialog.TAB_TYPES.size(); i++)
    {
      int j = ((Integer) trackSelectionDialog.TAB_TYPES.get(i)).intValue();
      ArrayList arraylist = new ArrayList();
      UnmodifiableListIterator groupIterator = mappedTrackInfo.b().listIterator();
      while (groupIterator.hasNext())
      {
        a3_2 trackGroup = (a3_2) groupIterator.next();
        if (trackGroup.b() == j) {
          arraylist.add(trackGroup);
        }
      }
      // A code with no groups gets neither a fragment nor a tab, so groups of type 1 alone give a
      // single tab.
      if (!arraylist.isEmpty())
      {
        TrackTypeFragment trackTypeFragment = new TrackTypeFragment();
        boolean flag1 = mTrackSelector.P.contains(j);
        ImmutableMap overrides = mTrackSelector.O;
        trackTypeFragment.setTracks(arraylist, flag1, overrides);
        trackSelectionDialog.trackSelections.put(j, trackTypeFragment);
        trackSelectionDialog.tabTypes.add(Integer.valueOf(j));
      }
    }

    return trackSelectionDialog;
  }

  @Override
  public final View A(LayoutInflater layoutinflater, ViewGroup viewGroup)
  {
    View inflate = layoutinflater.inflate(R.layout.track_selection_dialog, viewGroup, false);
    TabLayout tabLayout = inflate.findViewById(R.id.track_selection_dialog_tab_layout);
    ViewPager viewPager = inflate.findViewById(R.id.track_selection_dialog_view_pager);
    Button cancelButton = inflate.findViewById(R.id.track_selection_dialog_cancel_button);
    Button confirmButton = inflate.findViewById(R.id.track_selection_dialog_ok_button);
    viewPager.setAdapter(new TrackPagerAdapter(this, l()));
    tabLayout.setupWithViewPager(viewPager);
    // With only one type the strip is hidden and its single page fills the pager.
    tabLayout.setVisibility(trackSelections.size() > 1 ? View.VISIBLE : View.GONE);
    cancelButton.setOnClickListener(new DialogButtonListener(this,0));
    confirmButton.setOnClickListener(new DialogButtonListener(this,1));
    return inflate;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface)
  {
    super.onDismiss(dialogInterface);
    dismissListener.onDismiss(dialogInterface);
  }

  /**
   * Holds one type's groups, disabled flag and overrides, and feeds them to a TrackSelectionView
   * on creation; edits come back through onTrackSelectionChanged and stay here until
   * updateTrackSelections reads them.
   */
  public static final class TrackTypeFragment extends y_2 implements z5.z_2
  {
    public static final int defaultIndex = 0;
    public List tracks;
    public Map overrides;
    public boolean allowMultiple;
    public boolean allowAdaptive;
    public boolean isDisabled;

    public TrackTypeFragment()
    {
      S();
    }

    @Override
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup)
    {
      View view = layoutInflater.inflate(R.layout.exo_track_selection_dialog, viewGroup, false);
      TrackSelectionView trackSelectionView = view.findViewById(R.id.exo_track_selection_view);
      trackSelectionView.setShowDisableOption(true);
      // setTracks must run before this view is built: tracks feeds addAll below, and both allow
      // flags stay false without it.
      trackSelectionView.setAllowMultipleOverrides(allowMultiple);
      trackSelectionView.setAllowAdaptiveSelections(allowAdaptive);
      z5.f_2 defaultNameProvider = new z5.f_2(p());
      TrackNameProviderImpl trackNameProviderImpl = new TrackNameProviderImpl(defaultNameProvider);
      trackSelectionView.setTrackNameProvider(trackNameProviderImpl);
      List list = tracks;
      boolean z = isDisabled;
      Map overrides = this.overrides;
      trackSelectionView.B = z;
      trackSelectionView.C = null;
      trackSelectionView.D = this;
      ArrayList arraylist = trackSelectionView.v;
      // Cleared before refilling, so a reused view holds only this fragment's groups and
      // overrides.
      arraylist.clear();
      arraylist.addAll(list);
      HashMap hashmap = trackSelectionView.w;
      hashmap.clear();
      hashmap.putAll(TrackSelectionView.a(overrides, list, trackSelectionView.y));
      trackSelectionView.c();
      return view;
    }

    @Override
    public final void onTrackSelectionChanged(boolean disabled, Map overrides)
    {
      // The reported map replaces the stored overrides outright instead of merging into them.
      isDisabled = disabled;
      this.overrides = overrides;
    }

    public final void setTracks(ArrayList arraylist, boolean flag, ImmutableMap overrideMap)
    {
      tracks = arraylist;
      isDisabled = flag;
      allowAdaptive = true;
      allowMultiple = false;
      // Copied into a new HashMap so the fragment holds a mutable map separate from the selector's
      // ImmutableMap.
      overrides = new HashMap(TrackSelectionView.a(
        overrideMap, arraylist, false));
    }
  }
}
