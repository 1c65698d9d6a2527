package com.jalrovan.iotradio;

import static com.jalrovan.iotradio.TestUtil.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalrovan.iotradio.ui.BaseAct;
import com.jalrovan.iotradio.ui.CameraAct;
import com.jalrovan.iotradio.ui.ChannelEditAct;
import com.jalrovan.iotradio.ui.ChannelEditAct2;
import com.jalrovan.iotradio.ui.HomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Home's Add: a picture from the camera or the album opens the channel editor. */
@RunWith(RobolectricTestRunner.class)
public class CameraCoverTest {

    private HomeAct home;
    private CameraAct camera;

    /** From Home's Add in the drawer, takes a picture with the given button and gives the other app's answer. */
    private BaseAct editPicture(int button, String word, Intent answer, Class<? extends BaseAct> editor) {
        home = TestUtil.start(HomeAct.class, null);
        TestUtil.tap(home.findViewById(R.id.ivLeft));
        TestUtil.frames(home);
        TestUtil.tapWord(home.findViewById(R.id.llytBtnSidebarAdd), "add");
        camera = TestUtil.start(CameraAct.class, next());
        TestUtil.tapWord(camera.findViewById(button), word);
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        Intent edit = next();
        assertEquals(editor.getName(), edit.getComponent().getClassName());
        BaseAct act = TestUtil.start(editor, edit);
        TestUtil.word(act.findViewById(R.id.ivBtnWechat), "set_weixin");
        TestUtil.word(act.findViewById(R.id.ivBtnWeibo), "set_weibo");
        return act;
    }

    private static void assertSizedToTheScreen(BaseAct edit, int w, int h) {
        ImageView ivPic = (ImageView) edit.findViewById(R.id.ivPic);
        int width = (int) (edit.getWidth() / 2.5f);
        assertEquals(w, ivPic.getDrawable().getIntrinsicWidth());
        assertEquals(width, ivPic.getWidth());
        assertEquals(width * h / w, ivPic.getHeight());
    }

    private void assertBackToHome(BaseAct edit, int button, String word) {
        TestUtil.tapWord(edit.findViewById(button), word);
        assertTrue(edit.isFinishing());
        assertTrue(camera.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aCameraPictureOpensChannelEditAct2AndOkReturnsHome() {
        BaseAct edit = editPicture(R.id.ivBtnShutter, "shoot",
                new Intent().putExtra("data", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)), ChannelEditAct2.class);
        assertSizedToTheScreen(edit, 80, 60);
        assertBackToHome(edit, R.id.ivBtnOK, "finish");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAlbumPictureOpensChannelEditActAndCancelReturnsHome() {
        BaseAct edit = editPicture(R.id.ivBtnAlbum, "album", new Intent().setData(TestUtil.albumPicture(100, 50)), ChannelEditAct.class);
        assertSizedToTheScreen(edit, 100, 50);
        assertBackToHome(edit, R.id.ivBtnCancel, "cancel");
    }
}
