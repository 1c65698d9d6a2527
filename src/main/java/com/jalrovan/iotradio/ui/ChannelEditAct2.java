/*
 * Shows a picture passed in as encoded image bytes under the intent extra "bitmap", beside title
 * and description fields, sized to a fixed share of the screen width. Both the cancel and OK
 * buttons return to the home screen. getData decodes the bytes into bitmap, initOther sizes the
 * image view from it, and onDestroy recycles it.
 */
package com.jalrovan.iotradio.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennotra.frame.utils.AppActivityManager;
import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.widgets.HeaderWidget;

import net.tsz.afinal.annotation.view.ViewInject;

public class ChannelEditAct2 extends BaseAct implements View.OnClickListener {
    @ViewInject(id = R.id.mHeaderWidget)
    private HeaderWidget mHeaderWidget;
    private Bitmap bitmap;
    private Class<?> cls;
    @ViewInject(id = R.id.ivPic)
    private ImageView ivPic;
    @ViewInject(id = R.id.etTitle)
    private EditText etTitle;
    @ViewInject(id = R.id.etDescribe)
    private EditText etDescribe;

    @ViewInject(id = R.id.ivBtnWechat)
    private ImageView ivBtnWechat;
    @ViewInject(id = R.id.ivBtnWeibo)
    private ImageView ivBtnWeibo;

    @ViewInject(id = R.id.ivBtnCancel)
    private ImageView ivBtnCancel;
    @ViewInject(id = R.id.ivBtnOK)
    private ImageView ivBtnOK;

    /**
     * Recycles the decoded bitmap to free its pixel memory; the isRecycled check avoids recycling
     * an already freed bitmap, and setting the field to null drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void getData() {
        pre = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // When the extra is absent, b is null and bitmap stays null; decodeByteArray also returns
        // null for bytes it cannot decode, and in both cases initOther skips the image.
        byte[] b = getIntent().getByteArrayExtra("bitmap");
        if (b != null) {
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.act_channel_edit);
        initHeader();
        initOther();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mHeaderWidget.setOnButtonClickListener(this);
        ivBtnCancel.setOnClickListener(this);
        ivBtnOK.setOnClickListener(this);
        ivBtnWechat.setOnClickListener(this);
        ivBtnWeibo.setOnClickListener(this);
    }

    private void initHeader() {
        mHeaderWidget.setLeftBtn(R.drawable.btn_back_selector, -1);
        mHeaderWidget.setTitle("");
    }

    private void initOther() {
        if (bitmap != null) {
            ivPic.setImageBitmap(bitmap);
            // Width is the screen width divided by 2.5, and height keeps the bitmap's aspect
            // ratio: with getWidth() returning 1080 and an 800 by 600 bitmap, w is 432 and h is
            // 600 / 800 * 432 = 324.
            int w = (int) (getWidth() / 2.5f);
            int h = (int) (bitmap.getHeight() / (bitmap.getWidth() * 1.0f) * w);
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(w, h);
            ivPic.setLayoutParams(lllp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both buttons do the same thing: close activities back to HomeAct, then apply the
            // enter transition.
            case R.id.ivBtnCancel:
                AppActivityManager.getInstance().finishToActivity(HomeAct.class);
                overridePendingEnter();
                break;
            case R.id.ivBtnOK:
                AppActivityManager.getInstance().finishToActivity(HomeAct.class);
                overridePendingEnter();
                break;
        }
    }
}
