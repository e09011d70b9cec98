// Stand-in for Material date picker's MaterialCalendar: the range, the month shown and the selector (days or years).
package com.google.android.material.datepicker;

public final class k_2 {
    /** Selector values for X. */
    public static final int YEAR = 0, DAY = 1;

    public final c_2 p0;
    /** The month shown. */
    public o_2 q0;
    public int selector = DAY;

    public k_2(c_2 constraints, o_2 current) {
        p0 = constraints;
        q0 = current;
    }

    /** setCurrentMonth. */
    public void W(o_2 month) {
        q0 = month;
    }

    /** setSelector. */
    public void X(int selector) {
        // Only stores the value; Material's calendar also switches between its year grid and its
        // day pager.
        this.selector = selector;
    }
}
