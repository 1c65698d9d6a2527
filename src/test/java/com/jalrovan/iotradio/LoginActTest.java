/*
 * Tests the login screen LoginAct. It offers a sign-up form and three third-party login buttons
 * built on ShareSDK. setUp stores an old shareName before starting the activity, so saving and
 * clearing the profile can be seen. The profile helper writes user data into a platform's
 * PlatformDb ahead of a tap, and tearDown removes each platform's account so no data carries into
 * the next test.
 */
package com.jalrovan.iotradio;

import static com.jalrovan.iotradio.TestUtil.assertBg;
import static com.jalrovan.iotradio.TestUtil.assertNext;
import static com.jalrovan.iotradio.TestUtil.idle;
import static com.jalrovan.iotradio.TestUtil.next;
import static com.jalrovan.iotradio.TestUtil.pre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalrovan.iotradio.ui.HomeAct;
import com.jalrovan.iotradio.ui.LoginAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {

    private LoginAct act;

    @Before
    public void setUp() {
        // A non-empty value lets tests see it replaced or cleared.
        pre().edit().putString("shareName", "old").commit();
        act = TestUtil.start(LoginAct.class, null);
    }

    @After
    public void tearDown() {
        // The account is removed for all three platforms so a profile one test writes cannot reach
        // the next.
        for (String name : new String[] { Wechat.NAME, QZone.NAME, SinaWeibo.NAME }) {
            ShareSDK.getPlatform(name).removeAccount();
        }
    }

    private void click(int id) {
        TestUtil.tap(act.findViewById(id));
    }

    /** BACK pressed and released, through the window. */
    private void back() {
        // The keys go through the decor view so the activity handles BACK as it would a real
        // press.
        View decor = act.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Each platform button takes the tap: with no profile, its authorization fails. */
    private void assertEachPlatformTakesATap() {
        // Buttons and words match up by index.
        int[] buttons = { R.id.btnWeChat, R.id.btnQQ, R.id.btnWeiBo };
        String[] words = { "set_weixin", "set_qq", "set_weibo" };
        for (int i = 0; i < buttons.length; i++) {
            // The toasts are reset so each assertion reads the toast from its own tap.
            ShadowToast.reset();
            TestUtil.tapWord(act.findViewById(buttons[i]), words[i]);
            assertEquals(act.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void signUpOpensTheFormAndCancelOrBackClosesAndEmptiesIt() {
        click(R.id.tvSignUp);
        // While the form is open, OK is enabled and the platform buttons are disabled. Cancel
        // reverses this, empties the fields and unselects the gender.
        assertTrue(act.findViewById(R.id.btnOk).isEnabled());
        assertFalse(act.findViewById(R.id.btnWeChat).isEnabled());

        ((EditText) act.findViewById(R.id.etUserId)).setText("me");
        ((EditText) act.findViewById(R.id.etEMail)).setText("me@x");
        click(R.id.btnMale);
        TestUtil.tapWord(act.findViewById(R.id.btnCancel), "cancel");
        assertFalse(act.findViewById(R.id.btnOk).isEnabled());
        assertTrue(act.findViewById(R.id.btnWeChat).isEnabled());
        assertEquals("", ((EditText) act.findViewById(R.id.etUserId)).getText().toString());
        assertEquals("", ((EditText) act.findViewById(R.id.etEMail)).getText().toString());
        assertBg(act.findViewById(R.id.btnMale), R.drawable.login_choose);
        assertEachPlatformTakesATap();

        click(R.id.tvSignUp);
        assertTrue(act.findViewById(R.id.btnOk).isEnabled());
        ((EditText) act.findViewById(R.id.etPwd)).setText("secret");
        // The first BACK only closes the form and empties it. The second one, with no form open,
        // finishes the activity.
        back();
        assertFalse(act.isFinishing());
        assertFalse(act.findViewById(R.id.btnOk).isEnabled());
        assertEquals("", ((EditText) act.findViewById(R.id.etPwd)).getText().toString());
        assertEachPlatformTakesATap();

        back();
        assertTrue(act.isFinishing());
    }

    @Test
    public void genderButtonOrLabelSelectsItAndUnselectsTheOther() {
        click(R.id.tvSignUp);
        // The female label selects the same way as its button.
        click(R.id.tvFemale);
        assertBg(act.findViewById(R.id.btnFemale), R.drawable.login_choosed);
        assertBg(act.findViewById(R.id.btnMale), R.drawable.login_choose);
        click(R.id.btnMale);
        assertBg(act.findViewById(R.id.btnMale), R.drawable.login_choosed);
        assertBg(act.findViewById(R.id.btnFemale), R.drawable.login_choose);
    }

    @Test
    public void okOpensHomeWithABlankProfile() {
        click(R.id.tvSignUp);
        TestUtil.tapWord(act.findViewById(R.id.btnOk), "finish");
        assertNext(HomeAct.class);
        assertTrue(act.isFinishing());
        // Finishing with nothing entered saves empty strings, not null, for name, icon and gender.
        assertEquals("", pre().getString("shareName", null));
        assertEquals("", pre().getString("shareIcon", null));
        assertEquals("", pre().getString("shareGender", null));
    }

    @Test
    public void platformWithoutProfileFailsAndClearsTheStoredProfile() {
        click(R.id.btnWeChat);
        assertEquals(act.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());
        // The failed authorization clears the old name to an empty string and starts nothing.
        assertEquals("", pre().getString("shareName", null));
        assertNull(next());
    }

    @Test
    public void completeProfileIsSavedAndOpensHome() {
        // 未授权: showUser 返回资料
        profile(QZone.NAME, null, "Qian", "http://icon/q", "f");
        // A null userID means the platform is not yet authorized.
        click(R.id.btnQQ);
        assertNext(HomeAct.class);
        assertEquals("Qian", pre().getString("shareName", null));
        assertEquals("http://icon/q", pre().getString("shareIcon", null));
        assertEquals("f", pre().getString("shareGender", null));

        // 已授权: 直接用保存的资料
        profile(SinaWeibo.NAME, "42", "Wei", "http://icon/w", "m");
        click(R.id.btnWeiBo);
        assertNext(HomeAct.class);
        assertEquals("Wei", pre().getString("shareName", null));
    }

    @Test
    public void incompleteProfileFailsThenShowsThePlatformsDetailPage() {
        // An empty icon makes the profile incomplete. The failure toast comes first, then a dialog
        // titled with the platform's name.
        profile(Wechat.NAME, null, "Wen", "", "m");
        click(R.id.btnWeChat);
        assertEquals(act.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Wechat.NAME, shadowOf(dialog).getTitle().toString());
        // The message is the user_id label followed by ": " and an empty id.
        assertEquals(act.getString(R.string.user_id) + ": \n\n", shadowOf(dialog).getMessage().toString());
        assertNull(next());

        // 已授权但资料不全
        profile(SinaWeibo.NAME, "7", "", "", "");
        click(R.id.btnWeiBo);
        assertEquals(SinaWeibo.NAME, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void menuKeyDoesNothing() {
        // onKeyDown returns true for MENU, so the key is consumed without finishing or starting
        // anything.
        assertTrue(act.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(act.isFinishing());
        assertNull(next());
    }

    private static void profile(String platform, String userId, String name, String icon, String gender) {
        // Writes the four fields the login checks (userID, nickname, icon and gender) into the
        // platform's PlatformDb.
        PlatformDb db = ShareSDK.getPlatform(platform).getDb();
        db.put("userID", userId);
        db.put("nickname", name);
        db.put("icon", icon);
        db.put("gender", gender);
    }
}
