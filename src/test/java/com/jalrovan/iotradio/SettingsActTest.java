/*
 * Robolectric tests for SettingsAct's list rows, its back button, the AboutAct screen and aAct's
 * header. The end helper runs an animation to a late time and reads its final x offset and alpha.
 * The feedback test runs in landscape, where rows 7 and 8 are reached by dragging the list, and
 * the list's view reuse is checked after scrolling back up.
 */
package com.jalrovan.iotradio;

import static com.jalrovan.iotradio.TestUtil.assertNext;
import static com.jalrovan.iotradio.TestUtil.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovan.iotradio.ui.AboutAct;
import com.jalrovan.iotradio.ui.SettingsAct;
import com.jalrovan.iotradio.ui.aAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActTest {

    /** Where an animation leaves its view: x offset and alpha at its end. */
    private static float[] end(Animation anim) {
        // Initializing with a 100×100 view and parent gives size-relative animations something to
        // resolve against.
        anim.initialize(100, 100, 100, 100);
        Transformation t = new Transformation();
        // The call at time 0 fixes the start time. The call at 10000 ms lies past the end of any
        // animation shorter than that, so t holds the end state.
        anim.getTransformation(0, t);
        anim.getTransformation(10000, t);
        float[] v = new float[9];
        t.getMatrix().getValues(v);
        // MTRANS_X indexes the x translation among the nine matrix values.
        return new float[] { v[Matrix.MTRANS_X], t.getAlpha() };
    }

    @Test
    public void eachSwitchSlidesItsKnobOnAndOff() {
        SettingsAct act = TestUtil.start(SettingsAct.class, null);
        ListView lv = (ListView) act.findViewById(R.id.lv);
        View row = lv.getChildAt(1);
        View knob = row.findViewById(R.id.ivBtn);
        View line = row.findViewById(R.id.lineBlack);
        // This is 35 dp in pixels. For example, density 1 gives 35 and density 1.5 gives 52.5,
        // which rounds to 53.
        int distance = Math.round(35 * act.getResources().getDisplayMetrics().density);

        // Clicking the switch area slides the knob by that distance and fades the line to alpha 0.
        // Clicking the knob itself then slides it back to 0 and restores alpha 1.
        row.findViewById(R.id.rlytSwitch).performClick();
        assertEquals(distance, end(knob.getAnimation())[0], 0.5f);
        assertEquals(0f, end(line.getAnimation())[1], 0.01f);

        knob.performClick();
        assertEquals(0f, end(knob.getAnimation())[0], 0.5f);
        assertEquals(1f, end(line.getAnimation())[1], 0.01f);
    }

    @Test
    @Config(qualifiers = "land")
    public void feedbackOpensTheDialogAndAboutOpensAboutAct() {
        SettingsAct act = TestUtil.start(SettingsAct.class, null);
        ListView lv = (ListView) act.findViewById(R.id.lv);
        // Dragging from y 250 to y 0 scrolls the list up. getChildAt counts visible children only,
        // so adapter position 7 sits at 7 minus the first visible position.
        TestUtil.drag(lv, 100, 250, 100, 0);
        TestUtil.tap(lv.getChildAt(7 - lv.getFirstVisiblePosition()));
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        // The feedback dialog shows with its send button hidden.
        assertEquals(View.GONE, feedback.findViewById(R.id.ivBtnSend).getVisibility());
        // tapWord finds the cancel text centred on the cancel button and taps it.
        TestUtil.tapWord(feedback.findViewById(R.id.ivBtnCancel), "cancel");
        assertFalse(feedback.isShowing());

        TestUtil.tap(lv.getChildAt(8 - lv.getFirstVisiblePosition()));
        assertNext(AboutAct.class);

        // 滑回顶部: 第 2 行拿到的是第 8 行用过的视图, 点第 2、3 行什么也不打开
        TestUtil.drag(lv, 100, 0, 100, 250);
        TestUtil.tap(lv.getChildAt(2));
        TestUtil.tap(lv.getChildAt(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // assertNext already consumed the AboutAct intent, so null here means no further activity
        // was started.
        assertNull(TestUtil.next());
    }

    @Test
    public void backLeaves() {
        SettingsAct act = TestUtil.start(SettingsAct.class, null);
        act.findViewById(R.id.ivLeft).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndTexts() {
        AboutAct act = TestUtil.start(AboutAct.class, null);
        assertEquals(act.getString(R.string.about_us), ((TextView) act.findViewById(R.id.tvTitle)).getText().toString());
        // The version text is asserted to be exactly "1.0".
        assertEquals("1.0", ((TextView) act.findViewById(R.id.tvVersions)).getText().toString());
        act.findViewById(R.id.ivLeft).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void headerOnlyScreenShowsBackAndMore() {
        aAct act = TestUtil.start(aAct.class, null);
        assertEquals(View.VISIBLE, act.findViewById(R.id.ivLeft).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvRight).getVisibility());
        act.findViewById(R.id.ivLeft).performClick();
        act.findViewById(R.id.tvRight).performClick();
        // The looper runs so that anything either click posted also happens before checking that
        // the screen did not finish.
        idle();
        assertFalse(act.isFinishing());
    }
}
