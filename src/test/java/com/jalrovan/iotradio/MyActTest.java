/*
 * Robolectric tests that start MyAct with a profile passed as intent extras and check what the
 * screen shows and where taps lead. The start and title helpers build the intent and read the
 * header title. The tests rely on TestUtil's idle to run the main looper, so that posted work such
 * as the icon load result or the popup has happened before anything is asserted.
 */
package com.jalrovan.iotradio;

import static com.jalrovan.iotradio.TestUtil.assertBg;
import static com.jalrovan.iotradio.TestUtil.assertNext;
import static com.jalrovan.iotradio.TestUtil.idle;
import static com.jalrovan.iotradio.TestUtil.pre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalrovan.iotradio.adapter.HomeAdapter;
import com.jalrovan.iotradio.adapter.PeopleAdapter;
import com.jalrovan.iotradio.ui.LoginAct;
import com.jalrovan.iotradio.ui.MyAct;
import com.jalrovan.iotradio.ui.SettingsAct;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyActTest {

    /**
     * The sign extra is put only when sign is non-null, so null leaves it out. An empty string
     * still adds it, and aSignShowsTheLikedList shows that its presence alone changes the screen.
     */
    private MyAct start(String name, String icon, String sign) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyAct.class);
        i.putExtra("shareName", name).putExtra("shareIcon", icon);
        if (sign != null) {
            i.putExtra("sign", sign);
        }
        return TestUtil.start(MyAct.class, i);
    }

    private static String title(MyAct act) {
        return ((TextView) act.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void titleAndIconComeFromTheProfile() throws Exception {
        // With an empty name and icon, the title falls back to the visitor string and the icon
        // keeps the icon_man background.
        MyAct visitor = start("", "", null);
        assertEquals(visitor.getString(R.string.visitor), title(visitor));
        assertBg(visitor.findViewById(R.id.ivIcon), R.drawable.icon_man);

        // A real 7×5 PNG is written to a temp file so that a loaded icon can be told apart from
        // the placeholder by its width of 7.
        File file = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyAct ann = start("Ann", Uri.fromFile(file).toString(), null);
        assertEquals("Ann", title(ann));
        ImageView ivIcon = (ImageView) ann.findViewById(R.id.ivIcon);
        // The icon arrives after the screen has started. This polls up to 50 times, sleeping 20 ms
        // of real time and then running the looper each round, so a result posted from another
        // thread gets delivered. It stops as soon as the drawable is 7 wide.
        for (int i = 0; i < 50 && ivIcon.getDrawable().getIntrinsicWidth() != 7; i++) {
            Thread.sleep(20);
            idle();
        }
        // If the loop ran out first, this fails and reports the width that was actually shown.
        assertEquals(7, ((BitmapDrawable) ivIcon.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void addedAndBlockedSwitchBetweenTheLists() {
        MyAct act = start("Ann", "", null);
        View xlv = act.findViewById(R.id.xMultiListView);
        ListView people = (ListView) act.findViewById(R.id.lvPeople);
        // The first switch goes through touch dispatch and the later ones through performClick, so
        // both paths reach the click handlers. The tapped tab takes the blue_txt colour.
        TestUtil.tap(act.findViewById(R.id.tvBlocked));
        assertEquals(View.VISIBLE, people.getVisibility());
        assertEquals(View.GONE, xlv.getVisibility());
        assertTrue(people.getAdapter() instanceof PeopleAdapter);
        assertEquals(act.getColor(R.color.blue_txt), ((TextView) act.findViewById(R.id.tvBlocked)).getCurrentTextColor());

        act.findViewById(R.id.tvAdded).performClick();
        assertEquals(View.VISIBLE, xlv.getVisibility());
        assertEquals(View.GONE, people.getVisibility());
        assertEquals(act.getColor(R.color.blue_txt), ((TextView) act.findViewById(R.id.tvAdded)).getCurrentTextColor());

        // Switching back to Blocked a second time checks that the toggle works repeatedly and not
        // only from the starting state.
        act.findViewById(R.id.tvBlocked).performClick();
        assertEquals(View.GONE, xlv.getVisibility());
        assertEquals(View.VISIBLE, people.getVisibility());
    }

    @Test
    public void aSignShowsTheLikedList() {
        // An empty sign is not null, so the extra is present and the second tab is labelled with
        // the liked string.
        MyAct act = start("Ann", "", "");
        assertEquals(act.getString(R.string.liked), ((TextView) act.findViewById(R.id.tvBlocked)).getText().toString());
        // word throws an AssertionError unless a visible text showing that string has its centre
        // inside the given button.
        TestUtil.word(act.findViewById(R.id.ivBtnBlock), "block");
        TestUtil.word(act.findViewById(R.id.ivBtnLike), "like");
        TestUtil.tap(act.findViewById(R.id.tvBlocked));
        ListView liked = (ListView) act.findViewById(R.id.xMultiListViewLiked);
        assertEquals(View.VISIBLE, liked.getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.xMultiListView).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.lvPeople).getVisibility());
        // The liked list's adapter is wrapped in a HeaderViewListAdapter, so it has to be
        // unwrapped before checking that it is a HomeAdapter.
        assertTrue(((HeaderViewListAdapter) liked.getAdapter()).getWrappedAdapter() instanceof HomeAdapter);
    }

    @Test
    public void menuOpensSettingsAndLogoutClearsTheProfile() {
        MyAct act = start("Ann", "", null);
        act.findViewById(R.id.tvRight).performClick();
        idle();
        // The menu's content view is kept and used again for the logout tap after onClickAction
        // below.
        View menu = TestUtil.popup().getContentView();
        assertTrue(TestUtil.popup().isShowing());
        menu.findViewById(R.id.tvBtnSettings).performClick();
        assertNext(SettingsAct.class);

        // The name and the Wechat user id are filled in first so that the assertions after logout
        // prove they were cleared. Before logout, isValid is true because userID is non-empty.
        pre().edit().putString("shareName", "Ann").commit();
        ShareSDK.getPlatform(Wechat.NAME).getDb().put("userID", "1");
        act.onClickAction();
        menu.findViewById(R.id.tvBtnLogout).performClick();
        assertNext(LoginAct.class);
        // Logout leaves shareName as an empty string rather than removing it; had it been removed,
        // the default null would be returned.
        assertEquals("", pre().getString("shareName", null));
        assertFalse(ShareSDK.getPlatform(Wechat.NAME).isValid());
    }
}
