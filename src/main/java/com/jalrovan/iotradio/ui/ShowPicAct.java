package com.jalrovan.iotradio.ui;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.widgets.pic.PhotoViewAttacher;

import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 显示图片，可以进行缩放等操作
 */
public class ShowPicAct extends BaseAct {
    @ViewInject(id = R.id.ivPic)
    private ImageView pic;
    private String path;
    private Bitmap bmp;
    private PhotoViewAttacher mAttacher;

    @Override
    protected void getData() {
        path = getIntent().getStringExtra("path");
        if (path.startsWith("content://")) {
            Uri uri = Uri.parse(path);
            ContentResolver cr = cxt.getContentResolver();
            // try-with-resources closes the stream on every exit, including when an IOException is
            // thrown.
            try (InputStream in = cr.openInputStream(uri)) {
                // decodeStream returns null for undecodable data: the viewer then shows nothing.
                bmp = BitmapFactory.decodeStream(in);
                // 如果图片过大，则压缩图片
                if (bmp != null && bmp.getWidth() > getWidth()) {
                    // Height keeps the aspect ratio: a 2000×1500 image with getWidth() of 1080
                    // becomes 1080×810, since 1500 / 2000 × 1080 = 810.
                    bmp = Bitmap.createScaledBitmap(bmp, getWidth(),
                            (int) (bmp.getHeight() * 1.0f / bmp.getWidth() * getWidth()), false);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Other paths go straight to decodeFile, which returns null if the file cannot be
            // decoded.
            bmp = BitmapFactory.decodeFile(path);
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.act_show_pic);
        pic.setImageBitmap(bmp);
        mAttacher = new PhotoViewAttacher(pic);
        mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
        mAttacher.setOnPhotoTapListener(new PhotoTapListener());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The attacher is cleaned up before the bitmap is recycled; the null and isRecycled checks
        // keep recycle from running on a missing or already freed bitmap.
        mAttacher.cleanup();
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
            bmp = null;
        }
    }

    private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {
        @Override
        public void onMatrixChanged(RectF rect) {

        }
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {

        }
    }
}
