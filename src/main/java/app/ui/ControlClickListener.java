/*
 * Handles a click in one of two ways chosen by mode. Mode 0 treats owner as a VideoStream, flips
 * its loaded flag, switches the shared playerView between resize modes 0 and 3, and moves the
 * logo's left margin. Any other mode treats owner as an x_2 and builds an o_2 from margin and the
 * k_2 held in its d field. It keeps that value within the two bounds in the k_2's p0, passes it to
 * W and then calls X(1).
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.alberen.ethiopiantv.VideoStream;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.datepicker.o_2;
import com.google.android.material.datepicker.x_2;

final public class ControlClickListener implements View.OnClickListener {
    final private Object owner;
    final private int margin;
    private final int mode;

    public ControlClickListener(Object owner, int margin, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.margin = margin;
    }

    @Override
    public void onClick(View view) {
        ViewGroup.MarginLayoutParams params;
        int margins = margin;
        switch (this.mode) {
            case 0:
                if (((VideoStream) owner).loaded) {
                    VideoStream.playerView.setResizeMode(0);
                    ((VideoStream) owner).loaded = false;

                    params = (ViewGroup.MarginLayoutParams) ((VideoStream) owner).logoView.getLayoutParams();
                    // Leaving the loaded state adds 90 to margin, so a margin of 20 gives a left
                    // margin of 110; entering it uses 90 alone and ignores margin.
                    margins += 90;
                    params.setMargins(margins, 0, 0, 50);

                } else {
                    VideoStream.playerView.setResizeMode(3);
                    ((VideoStream) owner).loaded = true;
                    params = (ViewGroup.MarginLayoutParams) ((VideoStream) owner).logoView.getLayoutParams();
                    margins = 90;
                    params.setMargins(margins, 0, 0, 50);
                }
                ((VideoStream) owner).logoView.setLayoutParams(params);

                break;
            default:
                x_2 dateSelector = (x_2)owner;
                o_2 current = o_2.a(this.margin, ((k_2)dateSelector.d).q0.b);
                k_2 materialDatePicker = ((k_2)dateSelector.d);
                c_2 constraints = materialDatePicker.p0;
                o_2 constrainedMonth = current;
                o_2 compare = constraints.a;
                // The a fields decide the result: a value before constraints.a becomes
                // constraints.a, one after constraints.b becomes constraints.b, and anything in
                // between stays as built.
                if (current.a.compareTo(compare.a) < 0) {
                    constrainedMonth = compare;
                }
                else {
                    o_2 firstAvailable = constraints.b;
                    if (current.a.compareTo(firstAvailable.a) > 0) {
                        constrainedMonth = firstAvailable;
                    }
                }
                materialDatePicker.W(constrainedMonth);
                materialDatePicker.X(1);
        }
    }
}
