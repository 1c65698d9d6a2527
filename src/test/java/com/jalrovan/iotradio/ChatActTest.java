/*
 * Drives the chat screen under Robolectric. setUp builds ChatAct and keeps its message list and
 * input box. The row() and messages() helpers turn a message index into an adapter position and
 * work out the message count. The tests cover the eight sample messages, sending typed text and
 * face codes, the list's pull and load-more gestures, and the picture path. That path runs from
 * the chat to CameraAct, then to a camera or album result, back to the chat, and on to the
 * ShowPicAct viewer.
 */
package com.jalrovan.iotradio;

import static com.jalrovan.iotradio.TestUtil.assertBg;
import static com.jalrovan.iotradio.TestUtil.drag;
import static com.jalrovan.iotradio.TestUtil.idle;
import static com.jalrovan.iotradio.TestUtil.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrovan.iotradio.ui.CameraAct;
import com.jalrovan.iotradio.ui.ChatAct;
import com.jalrovan.iotradio.ui.ShowPicAct;
import com.jalrovan.iotradio.widgets.pic.PhotoViewAttacher;
import com.jalrovan.iotradio.widgets.xlv.XListView;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatActTest {

    private ActivityController<ChatAct> controller;
    private ChatAct act;
    private ListView xlv;
    private EditText et;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume. idle() then runs the work
        // waiting on the main looper, so the list is filled before its views are looked up.
        controller = Robolectric.buildActivity(ChatAct.class).setup();
        act = controller.get();
        idle();
        xlv = (ListView) act.findViewById(R.id.xlv);
        et = (EditText) act.findViewById(R.id.et);
    }

    /** The row of message n (the list's header comes first). */
    private View row(int n) {
        // Position n + 1 skips the header at adapter position 0. Passing a null convertView builds
        // a fresh row, so the assertions see what the adapter binds, not what is laid out on
        // screen.
        return xlv.getAdapter().getView(n + 1, null, xlv);
    }

    private int messages() {
        // Subtracting 2 removes the header and the footer, so the eight sample messages give an
        // adapter count of 10.
        return xlv.getAdapter().getCount() - 2;
    }

    @Test
    public void theSampleTalkShowsIncomingLeftAndSentRight() {
        assertEquals(8, messages());
        // In the sample talk, message 0 uses the left (incoming) layout and message 1 the right
        // (sent) layout.
        assertNotNull(row(0).findViewById(R.id.rlytLeft));
        assertNotNull(row(1).findViewById(R.id.rlytRight));
        assertEquals("sdfsdf", ((TextView) row(0).findViewById(R.id.tvChat)).getText().toString());
    }

    @Test
    public void typedTextTurnsSendOnAndIsSentAtTheBottom() {
        et.setText("hello");
        // Text in the box turns the char button's background to the blue selector. Once the
        // message is sent and the box is empty, it goes back to icon_chat_white.
        assertBg(act.findViewById(R.id.ivBtnChar), R.drawable.btn_char_blue_selector);
        TestUtil.tapWord(act.findViewById(R.id.ivBtnChar), "send");
        // The sent text is added after the samples as message index 8, in the right layout.
        assertEquals(9, messages());
        assertNotNull(row(8).findViewById(R.id.rlytRight));
        assertEquals("hello", ((TextView) row(8).findViewById(R.id.tvChat)).getText().toString());
        assertEquals("", et.getText().toString());
        assertBg(act.findViewById(R.id.ivBtnChar), R.drawable.icon_chat_white);
    }

    @Test
    public void anEmptyBoxSendsNothing() {
        // With an empty box, a send tap only shows the no_send_null toast and the count stays at
        // 8.
        TestUtil.tapWord(act.findViewById(R.id.ivBtnChar), "send");
        assertEquals(act.getString(R.string.no_send_null), ShadowToast.getTextOfLatestToast());
        assertEquals(8, messages());
    }

    @Test
    public void aFaceGoesIntoTheBoxAndShowsAsItsImageInTheMessage() {
        TestUtil.tapWord(act.findViewById(R.id.ivBtnFace), "face");
        PopupWindow faces = TestUtil.popup();
        assertTrue(faces.isShowing());
        GridView gv = (GridView) faces.getContentView().findViewById(R.id.gv);
        // Clicking the face at grid position 2 closes the popup and writes its code, "f003", into
        // the box.
        gv.getAdapter().getView(2, null, gv).findViewById(R.id.ivFace).performClick();
        assertFalse(faces.isShowing());
        assertEquals("f003", et.getText().toString());

        TestUtil.tapWord(act.findViewById(R.id.ivBtnChar), "send");
        Spanned text = (Spanned) ((TextView) row(8).findViewById(R.id.tvChat)).getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // The sent message carries exactly one ImageSpan, and it ends at offset 4, the length of
        // the four-character code.
        assertEquals(4, text.getSpanEnd(spans[0]));
    }

    @Test
    public void loadingMoreAtTheEndSaysLastPageAndPullingRefreshes() {
        // Dragging up from y 300 to y 0 asks for more. There is no further page, so the last_page
        // toast appears.
        drag(xlv, 100, 300, 100, 0);
        assertEquals(act.getString(R.string.last_page), ShadowToast.getTextOfLatestToast());

        // A one-element array lets the anonymous listener set a flag that the test can read
        // afterwards.
        final boolean[] refreshed = { false };
        ((XListView) xlv).setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshed[0] = true;
                act.onRefresh();
            }

            @Override
            public void onLoadMore() {
                act.onLoadMore();
            }
        });
        // Scrolling to the top first means the downward drag from y 20 to y 320 pulls the header
        // and starts a refresh.
        xlv.setSelection(0);
        idle();
        drag(xlv, 100, 20, 100, 320);
        assertTrue(refreshed[0]);
        // A header child of height 0 shows that the refresh header has collapsed again once
        // refreshing ended.
        assertEquals(0, xlv.getChildAt(0).getHeight());
    }

    /** Opens CameraAct from the chat, taps the word on its button and hands it the other app's answer. */
    private void takePicture(int button, String word, Intent answer) {
        TestUtil.tapWord(act.findViewById(R.id.ivBtnCamera), "photo");
        Intent camera = shadowOf(act).getNextStartedActivityForResult().intent;
        // The chat asks CameraAct for the "phone" type.
        assertEquals("phone", camera.getStringExtra("type"));
        CameraAct cameraAct = TestUtil.start(CameraAct.class, camera);
        TestUtil.tapWord(cameraAct.findViewById(button), word);
        // The answer is delivered for whichever request CameraAct started for a result, camera or
        // album, as if that app returned RESULT_OK.
        shadowOf(cameraAct).receiveResult(shadowOf(cameraAct).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, answer);
        // CameraAct finishes once it has the answer.
        assertTrue(cameraAct.isFinishing());
        // The chat goes through the lifecycle of returning from another activity, then idle() runs
        // the pending work before the list is read.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    /** Taps the picture of message n and opens the viewer it asks for. */
    private ShowPicAct openPicture(int n) {
        ImageView ivPic = (ImageView) row(n).findViewById(R.id.ivPic);
        assertEquals(View.VISIBLE, ivPic.getVisibility());
        ivPic.performClick();
        // next() gives the intent that the picture click started, and ShowPicAct is launched with
        // it.
        return TestUtil.start(ShowPicAct.class, next());
    }

    /** The picture view of message n as the list shows it on the screen. */
    private ImageView shownPicture(int n) {
        // Unlike row(), this reads the laid-out child. Its child index is the adapter position (n
        // + 1) minus the first visible position, so the size on screen can be checked.
        return (ImageView) xlv.getChildAt(n + 1 - xlv.getFirstVisiblePosition()).findViewById(R.id.ivPic);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraPictureComesBackAsAMessageThatOpensTheZoomableViewer() throws Exception {
        // A 160x120 bitmap sent in the "data" extra stands for the camera's answer.
        takePicture(R.id.ivBtnShutter, "shoot", new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        assertEquals(9, messages());
        ImageView shown = shownPicture(8);
        // The list shows the picture at 80x60, half of 160x120. The album case shows the same
        // ratio: width 120 becomes 60.
        assertEquals(80, shown.getWidth());
        assertEquals(60, shown.getHeight());
        ShowPicAct show = openPicture(8);
        ImageView pic = (ImageView) show.findViewById(R.id.ivPic);
        // The viewer keeps the full 160x120 size.
        assertEquals(160, pic.getDrawable().getIntrinsicWidth());
        assertEquals(120, pic.getDrawable().getIntrinsicHeight());

        // mAttacher is private, so reflection fetches the PhotoViewAttacher to check that a zoom
        // to 2x is kept.
        Field field = ShowPicAct.class.getDeclaredField("mAttacher");
        field.setAccessible(true);
        PhotoViewAttacher attacher = (PhotoViewAttacher) field.get(show);
        attacher.setScale(2f);
        assertEquals(2f, attacher.getScale(), 0.01f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aContentUriThatIsNoPictureOpensAnEmptyViewer() {
        Uri uri = Uri.parse("content://media/external/images/media/2");
        // For this Uri the content resolver returns the bytes of the word "text", not an image.
        // The viewer is left with a BitmapDrawable whose bitmap is null.
        shadowOf(act.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("text".getBytes()));
        ShowPicAct show = TestUtil.start(ShowPicAct.class, new Intent().putExtra("path", uri.toString()));
        assertNull(((BitmapDrawable) ((ImageView) show.findViewById(R.id.ivPic)).getDrawable()).getBitmap());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAlbumPictureComesBackAndTheViewerOpensItsContentUri() {
        // TestUtil.albumPicture(120, 40) supplies the Uri that comes back as the album answer's
        // data.
        takePicture(R.id.ivBtnAlbum, "album", new Intent().setData(TestUtil.albumPicture(120, 40)));
        assertEquals(9, messages());
        // 60 is half of the picture's 120-pixel width.
        assertEquals(60, shownPicture(8).getWidth());
        ImageView pic = (ImageView) openPicture(8).findViewById(R.id.ivPic);
        assertEquals(120, pic.getDrawable().getIntrinsicWidth());
        assertEquals(40, pic.getDrawable().getIntrinsicHeight());
    }
}
