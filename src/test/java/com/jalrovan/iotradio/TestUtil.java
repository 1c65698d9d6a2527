package com.jalrovan.iotradio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: starting screens, running the main looper, reading what was started. */
class TestUtil {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idle then runs
        // what those posted.
        T act = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return act;
    }

    static void idle() {
        // Advances the looper's clock by 2 s. Tasks delayed past that stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Draws the window frame by frame for a second, as the system would while something moves. */
    static void frames(Activity act) {
        // The decor must be laid out already: a width or height of 0 makes createBitmap throw.
        View decor = act.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each, about 1 s.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    static SharedPreferences pre() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The next activity that the app asked for. */
    static Intent next() {
        // getNextStartedActivity removes the intent it returns, so each start is read once; null
        // if none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertNext(Class<?> cls) {
        // Throws if nothing was started, and uses up the start it checks.
        assertEquals(cls.getName(), next().getComponent().getClassName());
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A w×h JPEG that the album hands out under the returned content uri, as often as it is opened. */
    static Uri albumPicture(int w, int h) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/media/1");
        // A supplier, not one stream, so every open starts again from the first byte.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        return uri;
    }

    /** A finger pressed at (x, y1), moved to (x2, y2) in steps, held still there, then lifted. */
    static void drag(View v, float x1, float y1, float x2, float y2) {
        // Events run from 0 to 100 ms in 10 ms steps, with a last move at 350 ms in the same
        // place. The pause leaves no speed at the lift, so the list does not fling on.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            // The path is straight: from y 250 to 0, each of the 10 steps moves 25 px.
            v.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 350, MotionEvent.ACTION_MOVE, x2, y2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 360, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    /** A finger down and up at the view's centre, dispatched through the window that shows it. */
    static void tap(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // The centre in window coordinates; a 100×40 view at (10, 20) is tapped at (60, 40).
        tapAt(v.getRootView(), xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f);
        idle();
    }

    /** A finger down and up at (x, y) of the window whose root is given; the looper does not run. */
    static void tapAt(View root, float x, float y) {
        // Both events share one down time, as one gesture. The 50 ms press is far below the
        // long-press timeout, so it counts as a click.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The word, the string of that name, whose centre lies on the given view, in the view's window. */
    static View word(View on, String name) {
        Context cxt = on.getContext();
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        String s = cxt.getString(cxt.getResources().getIdentifier(name, "string", cxt.getPackageName()));
        ArrayList<View> found = new ArrayList<View>();
        find(on.getRootView(), s, found);
        int[] xy = new int[2];
        on.getLocationInWindow(xy);
        Rect area = new Rect(xy[0], xy[1], xy[0] + on.getWidth(), xy[1] + on.getHeight());
        for (View v : found) {
            v.getLocationInWindow(xy);
            // Only the text view's own visibility counts, not its parents'. A width of 0 means it
            // is not laid out.
            if (v.getVisibility() == View.VISIBLE && v.getWidth() > 0
                    && area.contains(xy[0] + v.getWidth() / 2, xy[1] + v.getHeight() / 2)) {
                return v;
            }
        }
        throw new AssertionError("No word " + s + " on the button");
    }

    /** The text views under v that show s. */
    private static void find(View v, String s, List<View> found) {
        // The whole text must equal s.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            found.add(v);
        }
        // Depth-first in child order, so word returns the first match in that order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            find(((ViewGroup) v).getChildAt(i), s, found);
        }
    }

    /** A tap on the word that the given button shows. */
    static void tapWord(View on, String name) {
        tap(word(on, name));
    }

    static void assertBg(View v, int drawable) {
        // getCreatedFromResId is the resource id the background was inflated from.
        assertEquals(drawable, shadowOf(v.getBackground()).getCreatedFromResId());
    }
}
