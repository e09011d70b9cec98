// Stand-in for AndroidX ActionBarOnDestinationChangedListener: title and drawer/Up indicator follow the destination.
package j1;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import e.l0_2;
import androidx.appcompat.app.AppCompatActivity;
import g1.f0_2;
import g1.v_2;

public final class a_2 implements v_2.OnDestinationChangedListener {
    final AppCompatActivity activity;
    final b_2 configuration;

    public a_2(AppCompatActivity activity, b_2 configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(v_2 controller, f0_2 destination, Bundle arguments) {
        e.b_2 actionBar = activity.getDelegate().E;
        if (actionBar == null) {
            return;
        }
        if (destination.label != null) {
            // The label is set as it stands, whereas NavigationUI would first fill {argument}
            // placeholders from the arguments.
            actionBar.setTitle(destination.label);
        }
        boolean topLevel = configuration.a(destination);
        if (topLevel && configuration.b == null) {
            actionBar.setUpIndicator(null, null);
        } else {
            // A fixed drawable is made each time, with no animation between drawer and arrow as
            // AndroidX's DrawerArrowDrawable has.
            actionBar.setUpIndicator(new DrawerArrow(!topLevel), topLevel ? "Open navigation drawer" : "Navigate up");
        }
    }

    /** The drawer (three bars) or Up (arrow) indicator. */
    static final class DrawerArrow extends Drawable {
        final boolean up;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DrawerArrow(boolean up) {
            this.up = up;
            paint.setStrokeWidth(6);
            paint.setColor(0xFFFFFFFF);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect r = getBounds();
            float midY = r.exactCenterY();
            canvas.drawLine(r.left, midY, r.right, midY, paint);
            if (up) {
                canvas.drawLine(r.left, midY, r.exactCenterX(), r.top, paint);
                canvas.drawLine(r.left, midY, r.exactCenterX(), r.bottom, paint);
            } else {
                canvas.drawLine(r.left, r.top, r.right, r.top, paint);
                canvas.drawLine(r.left, r.bottom, r.right, r.bottom, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return 48;
        }

        @Override
        public int getIntrinsicHeight() {
            return 36;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
