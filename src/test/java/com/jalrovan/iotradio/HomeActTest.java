/*
 * Tests the home screen HomeAct, started with no intent. The side drawer lists channels or people,
 * and its buttons start other screens. The main list supports pull-to-refresh and a load-more
 * footer, and its row buttons open the chat or the detail screen. The click helper runs the looper
 * after each click so posted work has finished before the checks.
 */
package com.jalrovan.iotradio;

import static com.jalrovan.iotradio.TestUtil.assertNext;
import static com.jalrovan.iotradio.TestUtil.drag;
import static com.jalrovan.iotradio.TestUtil.idle;
import static com.jalrovan.iotradio.TestUtil.next;
import static com.jalrovan.iotradio.TestUtil.pre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotra.frame.utils.PublicUtil;
import com.jalrovan.iotradio.ui.CameraAct;
import com.jalrovan.iotradio.ui.ChatAct;
import com.jalrovan.iotradio.ui.DetailCommentAct2;
import com.jalrovan.iotradio.ui.HomeAct;
import com.jalrovan.iotradio.ui.MyAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActTest {

    private HomeAct act;

    @Before
    public void setUp() {
        act = TestUtil.start(HomeAct.class, null);
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        idle();
    }

    @Test
    public void headerLeftButtonOpensAndClosesTheDrawer() {
        DrawerLayout dlyt = (DrawerLayout) act.findViewById(R.id.dlyt);
        View left = act.findViewById(R.id.llytLeft);
        click(R.id.ivLeft);
        // Opening and closing a DrawerLayout is animated, so its state is read only after
        // TestUtil.frames.
        TestUtil.frames(act);
        assertTrue(dlyt.isDrawerOpen(left));
        click(R.id.ivLeft);
        TestUtil.frames(act);
        assertFalse(dlyt.isDrawerOpen(left));
    }

    @Test
    public void channelAndPeopleSwitchTheSideListAndItsHighlight() {
        ListView lv = (ListView) act.findViewById(R.id.lv);
        TextView channel = (TextView) act.findViewById(R.id.tvSiderbarChannel);
        TextView people = (TextView) act.findViewById(R.id.tvSiderbarPeople);

        click(R.id.rlytBtnSiderbarPeople);
        // The selected tab's text is blue_txt and the other tab's is gray. The list's rows switch
        // kind: people rows have tvDate, channel rows have tvChannel.
        assertEquals(act.getColor(R.color.blue_txt), people.getCurrentTextColor());
        assertEquals(act.getColor(R.color.gray_133_133_133), channel.getCurrentTextColor());
        assertNotNull(lv.getChildAt(0).findViewById(R.id.tvDate));

        click(R.id.llytBtnSiderbarChannel);
        assertEquals(act.getColor(R.color.blue_txt), channel.getCurrentTextColor());
        assertEquals(act.getColor(R.color.gray_133_133_133), people.getCurrentTextColor());
        assertNotNull(lv.getChildAt(0).findViewById(R.id.tvChannel));
    }

    @Test
    public void longPressOnASideRowShowsDeleteAndATapHidesIt() {
        ListView lv = (ListView) act.findViewById(R.id.lv);
        // The drawer is opened first so the side list's rows sit on screen with real window
        // positions.
        TestUtil.tap(act.findViewById(R.id.ivLeft));
        TestUtil.frames(act);
        // 手指按住一行, 过了长按时间才抬起
        View row = lv.getChildAt(0);
        int[] xy = new int[2];
        row.getLocationInWindow(xy);
        float x = xy[0] + row.getWidth() / 2f, y = xy[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The press goes to the root view at the row's centre in window coordinates, so the touch
        // passes through normal dispatch.
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle();
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // The delete button is checked on child 1. A plain tap on that child hides it again
        // (GONE).
        assertEquals(View.VISIBLE, lv.getChildAt(1).findViewById(R.id.ivBtnDel).getVisibility());
        TestUtil.tap(lv.getChildAt(1));
        assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.ivBtnDel).getVisibility());
    }

    @Test
    public void sideButtonsOpenTheirScreens() {
        TestUtil.tap(act.findViewById(R.id.ivLeft));
        TestUtil.frames(act);
        TestUtil.word(act.findViewById(R.id.llytBtnSidebarLiked), "liked");
        TestUtil.tapWord(act.findViewById(R.id.llytBtnSidebarLocal), "nearby");
        // The nearby button opens HomeAct again.
        assertNext(HomeAct.class);

        TestUtil.tapWord(act.findViewById(R.id.llytBtnSidebarAdd), "add");
        Intent camera = next();
        assertEquals(CameraAct.class.getName(), camera.getComponent().getClassName());
        // The add button opens CameraAct with the "cover" type.
        assertEquals("cover", camera.getStringExtra("type"));

        // The stored shareName and shareIcon preferences are passed to MyAct as extras of the same
        // names.
        pre().edit().putString("shareName", "Ann").putString("shareIcon", "http://icon").commit();
        TestUtil.tapWord(act.findViewById(R.id.llytBtnSidebarSettings), "settings");
        Intent my = next();
        assertEquals(MyAct.class.getName(), my.getComponent().getClassName());
        assertEquals("Ann", my.getStringExtra("shareName"));
        assertEquals("http://icon", my.getStringExtra("shareIcon"));
        // No other activity was started by these taps.
        assertNull(next());
    }

    @Test
    public void pullingRefreshesAndTheFooterLoadsMore() {
        ListView xlv = (ListView) act.findViewById(R.id.xMultiListView);
        // Pulling down by 300 px refreshes. The header then shows today's date and collapses to
        // height 0.
        drag(xlv, 100, 50, 100, 350);
        assertEquals(PublicUtil.getDate(), ((TextView) xlv.findViewById(R.id.xlistview_header_time)).getText().toString());
        assertEquals(0, xlv.getChildAt(0).getHeight());

        // The last adapter position is the footer. After its click, the progress bar is gone and
        // the normal hint is back, so the load has ended.
        View xlvFooter = xlv.getAdapter().getView(xlv.getCount() - 1, null, xlv);
        xlvFooter.performClick();
        assertEquals(View.GONE, xlvFooter.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
        assertEquals(act.getString(R.string.xlistview_footer_hint_normal),
                ((TextView) xlvFooter.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString());
    }

    @Test
    public void rowButtonsOpenChatOrTheDetailWithTheRowsName() {
        ListView xlv = (ListView) act.findViewById(R.id.xMultiListView);
        // The button at adapter position 1 opens ChatAct. The button at position 3 opens the
        // detail screen with that row's name as the "title" extra.
        xlv.getAdapter().getView(1, null, xlv).findViewById(R.id.ivBtn).performClick();
        assertNext(ChatAct.class);

        xlv.getAdapter().getView(3, null, xlv).findViewById(R.id.ivBtn).performClick();
        Intent detail = next();
        assertEquals(DetailCommentAct2.class.getName(), detail.getComponent().getClassName());
        assertEquals("天天坐地铁", detail.getStringExtra("title"));
    }
}
