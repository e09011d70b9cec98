// Stand-in for Material TabLayout's tab-selected listener interface: only the member this app uses.
package l8;

import tabs.TabEntry;

public interface e_2 {
    void onTabSelected(TabEntry tab);
}
