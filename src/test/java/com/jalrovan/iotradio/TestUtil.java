package com.jalrovan.iotradio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: starting screens, running the main looper, reading what was started. */
class TestUtil {

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T act = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return act;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static SharedPreferences pre() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The next activity that the app asked for. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertNext(Class<?> cls) {
        assertEquals(cls.getName(), next().getComponent().getClassName());
    }

    static void assertBg(View v, int drawable) {
        assertEquals(v.getContext().getDrawable(drawable).getConstantState(), v.getBackground().getConstantState());
    }
}
