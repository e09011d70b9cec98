// Stand-in for Material date picker's Month: a calendar month, ordered by its first day.
package com.google.android.material.datepicker;

import java.util.Calendar;

public final class o_2 {
    /** First day of the month. */
    public final Calendar a;
    /** Month, 0-based as in Calendar. */
    public final int b;

    private o_2(Calendar first) {
        a = first;
        b = first.get(Calendar.MONTH);
    }

    /** The month of the given year and (0-based) month. */
    public static o_2 a(int year, int month) {
        // The month is built in the default time zone here, while Material's Month uses a UTC
        // calendar.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return new o_2(c);
    }

    public int year() {
        return a.get(Calendar.YEAR);
    }
}
