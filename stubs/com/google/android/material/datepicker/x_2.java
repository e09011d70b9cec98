// Stand-in for Material date picker's YearGridAdapter: one row per year of the calendar's range; tapping a year shows that year's month.
package com.google.android.material.datepicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.ui.ControlClickListener;

/**
 * This is a ListView adapter, while Material's YearGridAdapter is a RecyclerView adapter.
 */
public final class x_2 extends BaseAdapter {
    /** The calendar the years belong to. */
    public final k_2 d;

    public x_2(k_2 calendar) {
        d = calendar;
    }

    public int getCount() {
        return d.p0.b.year() - d.p0.a.year() + 1;
    }

    public Object getItem(int position) {
        return d.p0.a.year() + position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int year = (Integer) getItem(position);
        view.setText(String.valueOf(year));
        view.setOnClickListener(new ControlClickListener(this, year, 1));
        return view;
    }
}
