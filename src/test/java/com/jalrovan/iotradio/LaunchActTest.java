/*
 * Checks that the launch screen, after 1500 ms of main-looper time, starts LoginAct, finishes
 * itself and stores launchFirst as false in the default shared preferences.
 */
package com.jalrovan.iotradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.jalrovan.iotradio.ui.LaunchAct;
import com.jalrovan.iotradio.ui.LoginAct;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActTest {

    @Test
    public void fadeEndOpensLoginAndClearsLaunchFirst() {
        LaunchAct act = Robolectric.buildActivity(LaunchAct.class).setup().get();
        // The paused main looper's clock moves forward 1.5 s so the work scheduled for the end of
        // the fade runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
        // The default is true, so the assertion fails if the key was never written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("launchFirst", true));
    }
}
