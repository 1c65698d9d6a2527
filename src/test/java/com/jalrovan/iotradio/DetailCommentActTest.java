/*
 * Tests the post detail screen DetailCommentAct2, which is started with a "title" extra and lists
 * eight sample comments. setUp starts it and keeps its ListView. The tests cover the header
 * fields, the date wording, the button animation started by a tap anywhere on a row, marking by
 * sliding a row sideways, the share popup, the filter menu popup and opening profiles in MyAct.
 */
package com.jalrovan.iotradio;

import static com.jalrovan.iotradio.TestUtil.drag;
import static com.jalrovan.iotradio.TestUtil.idle;
import static com.jalrovan.iotradio.TestUtil.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotra.frame.utils.PublicUtil;
import com.jalrovan.iotradio.ui.DetailCommentAct2;
import com.jalrovan.iotradio.ui.MyAct;
import com.jalrovan.iotradio.utils.MPublicUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DetailCommentActTest {

    private DetailCommentAct2 act;
    private ListView lv;

    @Before
    public void setUp() {
        // The "title" extra is what the screen shows in tvTitle.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailCommentAct2.class).putExtra("title", "民族");
        act = TestUtil.start(DetailCommentAct2.class, i);
        lv = (ListView) act.findViewById(R.id.lv);
    }

    /**
     * Reads the text of a TextView found under the given parent view.
     */
    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenShowsThePostAndAllEightCommentsByFloor() {
        assertEquals("民族", text(act.getWindow().getDecorView(), R.id.tvTitle));
        // The picture's height is three quarters of the screen width; for example, a width of 480
        // gives 360.
        assertEquals(act.getWidth() * 3 / 4, act.findViewById(R.id.ivPic).getLayoutParams().height);
        assertEquals("sfsf", text(act.getWindow().getDecorView(), R.id.tvName));
        assertEquals("2015-11-11", text(act.getWindow().getDecorView(), R.id.tvDate));
        assertFalse(text(act.getWindow().getDecorView(), R.id.tvSub).isEmpty());
        assertEquals("123", text(act.getWindow().getDecorView(), R.id.tvComments));
        // All eight comments are laid out as children at once. Floors count from 1, so child 7
        // shows floor 8.
        assertEquals(8, lv.getChildCount());
        assertEquals("8" + act.getString(R.string.floor), text(lv.getChildAt(7), R.id.tvFloor));
    }

    @Test
    public void datesOfTodayAndYesterdayShowAsWords() {
        // getDateStr replaces today's date with the today word and yesterday's (getDate(-1)) with
        // the yesterday word. Older dates come back unchanged.
        assertEquals(act.getString(R.string.today), MPublicUtils.getDateStr(act, PublicUtil.getDate()));
        assertEquals(act.getString(R.string.yesterday), MPublicUtils.getDateStr(act, PublicUtil.getDate(-1)));
        assertEquals("2015-01-14", MPublicUtils.getDateStr(act, "2015-01-14"));
    }

    @Test
    public void aTapOnAnyRowNearItsBottomTooAnimatesThatRowsButton() {
        View decor = act.getWindow().getDecorView();
        int[] xy = new int[2];
        for (int n = 0; n < lv.getChildCount(); n++) {
            View row = lv.getChildAt(n);
            row.getLocationInWindow(xy);
            // 手指上滑, 直到这一行整行在屏幕上
            for (int i = 0; i < 5 && xy[1] + row.getHeight() > decor.getHeight(); i++) {
                drag(decor, 160, 400, 160, 200);
                row.getLocationInWindow(xy);
            }
            // The tap lands at the row's horizontal centre, 2 px above its bottom edge. The row's
            // button must still start an animation, so the whole height of the row takes the tap.
            TestUtil.tapAt(decor, xy[0] + row.getWidth() / 2f, xy[1] + row.getHeight() - 2);
            assertNotNull(row.findViewById(R.id.ivBtn).getAnimation());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFullSlideMarksACommentAndAnotherUnmarksItButAShortOneDoesNot() {
        // y lies 45 px below the second row's top, inside that row. Every slide runs horizontally
        // along this line.
        int y = lv.getChildAt(1).getTop() + 45;
        View row = lv.getChildAt(1);
        // Sliding right by half the list width marks the comment. ivMarked shows, ivMark is
        // hidden, and the row returns to translation 0.
        drag(lv, 100, y, 100 + lv.getWidth() / 2, y);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivMarked).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ivMark).getVisibility());
        assertEquals(0f, row.getTranslationX(), 0f);
        // 标记处画出的是已标记的图标
        View marked = row.findViewById(R.id.ivMarked);
        // The row is drawn into a bitmap, which needs NATIVE graphics mode for real pixels. The
        // pixel at the centre of ivMarked must match the centre pixel of icon_marked.
        Bitmap drawn = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(drawn));
        Bitmap icon = BitmapFactory.decodeResource(act.getResources(), R.drawable.icon_marked);
        assertEquals(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2),
                drawn.getPixel(marked.getLeft() + marked.getWidth() / 2, marked.getTop() + marked.getHeight() / 2));

        // A reverse slide of the same length removes the mark.
        drag(lv, 100 + lv.getWidth() / 2, y, 100, y);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ivMarked).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivMark).getVisibility());

        // A slide of one eighth of the width is too short, so the row stays unmarked.
        drag(lv, 100, y, 100 + lv.getWidth() / 8, y);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ivMarked).getVisibility());
    }

    @Test
    public void eachShareButtonClosesThePanelAndShares() {
        // The screen is dragged up by 200 px before its bottom buttons are used.
        drag(act.getWindow().getDecorView(), 160, 400, 160, 200);
        TestUtil.word(act.findViewById(R.id.ivLike), "like");
        TestUtil.word(act.findViewById(R.id.ivChar), "chat");
        int[] buttons = { R.id.ivBtnShareWechat, R.id.ivBtnShareCricle, R.id.ivBtnShareQzone, R.id.ivBtnShareWeibo };
        String[] words = { "set_weixin", "wechatmoments", "qzone", "set_weibo" };
        for (int i = 0; i < buttons.length; i++) {
            // The share popup is opened again on each pass because every share button closes it.
            TestUtil.tapWord(act.findViewById(R.id.ivShare), "share");
            PopupWindow share = TestUtil.popup();
            assertTrue(share.isShowing());
            TestUtil.tapWord(share.getContentView().findViewById(buttons[i]), words[i]);
            assertFalse(share.isShowing());
        }
    }

    @Test
    public void theFilterMenuMovesItsDotAndATapBesideClosesIt() {
        // tvRight opens the filter menu as a popup.
        act.findViewById(R.id.tvRight).performClick();
        PopupWindow menu = TestUtil.popup();
        View cv = menu.getContentView();
        assertTrue(menu.isShowing());
        // The two dots are exclusive: picking one option hides the other option's dot.
        cv.findViewById(R.id.tvBtnOnlyMarked).performClick();
        assertEquals(View.VISIBLE, cv.findViewById(R.id.pointOnlyMarked).getVisibility());
        assertEquals(View.INVISIBLE, cv.findViewById(R.id.pointShowAll).getVisibility());
        cv.findViewById(R.id.tvBtnShowAll).performClick();
        assertEquals(View.INVISIBLE, cv.findViewById(R.id.pointOnlyMarked).getVisibility());
        assertEquals(View.VISIBLE, cv.findViewById(R.id.pointShowAll).getVisibility());
        // A click on rlytRight in the popup's content closes the menu.
        cv.findViewById(R.id.rlytRight).performClick();
        assertFalse(menu.isShowing());
    }

    @Test
    public void tappingAnAuthorOpensTheirProfileLikedFromAComment() {
        // The post author's icon opens MyAct with that user's name and the blocked label.
        act.findViewById(R.id.iconClick).performClick();
        MyAct author = TestUtil.start(MyAct.class, next());
        assertEquals("isssssss", text(author.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(act.getString(R.string.blocked), text(author.getWindow().getDecorView(), R.id.tvBlocked));

        // The first comment's icon opens MyAct with the commenter's name and the liked label.
        lv.getChildAt(0).findViewById(R.id.iconClick).performClick();
        idle();
        MyAct commenter = TestUtil.start(MyAct.class, next());
        assertEquals("小小", text(commenter.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(act.getString(R.string.liked), text(commenter.getWindow().getDecorView(), R.id.tvBlocked));
        // A null from next() shows that each icon tap started exactly one activity.
        assertNull(next());
    }
}
