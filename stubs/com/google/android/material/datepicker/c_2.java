// Stand-in for Material date picker's CalendarConstraints: the first and last month that can be picked.
package com.google.android.material.datepicker;

public final class c_2 {
    public final o_2 a;
    public final o_2 b;

    public c_2(o_2 start, o_2 end) {
        a = start;
        b = end;
    }
}
