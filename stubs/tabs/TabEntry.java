// Stand-in for Material TabLayout.Tab: a tab's text, position and its view in the strip.
package tabs;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class TabEntry {
    public final TabLayout parent;
    public final TextView view;
    public int position = -1;
    public CharSequence text;

    public TabEntry(TabLayout parent) {
        this.parent = parent;
        // Material's tab view is a TabView with icon; here a plain TextView.
        view = new TextView(parent.getContext());
        view.setGravity(android.view.Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(v -> select());
    }

    public TabEntry setText(CharSequence text) {
        this.text = text;
        view.setText(text);
        return this;
    }

    public void select() {
        parent.selectTab(this);
    }
}
