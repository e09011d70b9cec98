/*
 * Drives the app from its launcher entry inside Robolectric as a program that can be run on its
 * own. main runs only the start test through a JUnit notifier and exits with its result. start
 * resolves the launcher activity, follow chains the activity starts, and findGrid, texts and
 * printTexts read the resulting view tree. settle must run after every step that posts work,
 * because started activities only reach the shadow application's queue once the main looper has
 * run.
 */
package com.alberen.ethiopiantv;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The app's start (README): runs the manifest's launcher activity in Robolectric, follows the
 * activities it opens, prints the screen now shown and its visible texts, then taps the first
 * channel and prints where it went. Run it with {@code mvn -q -Pstart test}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Runs only the start method through a notifier built here, so the class can be launched with
     * a plain main. The result's listener counts failures, and the second listener prints each
     * failure's trace.
     */
    public static void main(String[] args) {
        Result result = new Result();
        RunNotifier notifier = new RunNotifier();
        notifier.addListener(result.createListener());
        notifier.addListener(new RunListener() {
            @Override
            public void testFailure(Failure failure) {
                System.out.println("Start failed: " + failure.getTrace());
            }
        });
        Request.method(AppStart.class, "start").getRunner().run(notifier);
        // The exit status is 0 only when start passed, so a shell or build step can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Uses the same MAIN plus LAUNCHER lookup a home screen makes, limited to this package. If
        // no activity matches, launcher is null and the next line throws.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // Starts from an explicit component intent, and follow then chases every activity the
        // first one opens until one starts nothing more.
        Activity shown = follow(new Intent().setClassName(app, launcher.activityInfo.name));
        System.out.println("Shown: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView(), "  ");

        // Only the first shown AdapterView in depth-first order is tapped. A screen with no such
        // view, or with an empty adapter, skips the tap and its report.
        AdapterView<?> grid = findGrid(shown.getWindow().getDecorView());
        if (grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0) {
            // The item view is built directly from the adapter with no recycled view. It serves
            // for its texts and as the click's view argument; it is not a child attached to the
            // grid.
            View first = grid.getAdapter().getView(0, null, grid);
            System.out.println("Tapping the first channel: " + texts(first));
            // performItemClick with position 0 and id 0 calls the grid's item-click listener
            // directly, without any touch event.
            grid.performItemClick(first, 0, 0);
            settle();
            // Takes the activity the click queued. null means the tap stayed on the same screen,
            // so that screen's name is printed instead.
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            System.out.println("Went to: " + (next == null ? shown.getClass().getSimpleName()
                    : next.getComponent().getShortClassName() + " " + next.getExtras()));
        }
    }

    /** Starts the activity of this intent, and then each activity it opens, until one stays. */
    static Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        // The loop ends when an activity starts nothing, or starts an intent without a component.
        // activity is then the last one built, or null if the first intent had no component.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume, so work posted in those
            // callbacks is queued before settle runs.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            // Reads from the application's shadow, which all activities share. Taking the intent
            // removes it from the queue, so the same start is never followed twice.
            intent = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        return activity;
    }

    /** Runs the main looper, with time for the stand-ins' background work, until it is idle. */
    static void settle() throws InterruptedException {
        // Twenty rounds, each moving the looper clock ahead one second and then sleeping 50 ms of
        // real time so background threads can post their results. That comes to about 20 simulated
        // seconds and one real second.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /**
     * Searches depth-first for the first AdapterView that isShown, and returns null if there is
     * none. A hidden AdapterView is not returned, but its children are still searched because it
     * is also a ViewGroup.
     */
    static AdapterView<?> findGrid(View view) {
        if (view instanceof AdapterView && view.isShown()) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins the text of every non-empty TextView under view, depth-first, each followed by " | ";
     * an empty result means there was none. Only each view's own visibility flag is checked, not
     * isShown, so it also reads item views built straight from an adapter.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Prunes any view that is not shown. An AdapterView with an adapter prints one line per
     * adapter item, built from the adapter, so items that are off screen are printed too. A
     * non-empty TextView prints its text, and any other group recurses with the same indent.
     */
    static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "item " + i + ": " + texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
