package com.jalrovan.iotradio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.fennotra.frame.config.ConfigCode;
import com.fennotra.frame.utils.StorageHelper;
import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.config.ConfCode;
import com.jalrovan.iotradio.utils.MPublicUtils;

import java.io.FileOutputStream;
import java.io.IOException;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 拍照或从相册选图：type为phone时图片交给聊天页面，为cover时去编辑频道
 */
public class CameraAct extends BaseAct implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    @ViewInject(id = R.id.ivBtnShutter)
    private ImageView ivBtnShutter;
    @ViewInject(id = R.id.ivBtnAlbum)
    private ImageView ivBtnAlbum;
    private String type;

    @Override
    protected void getData() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.act_camera);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        ivBtnShutter.setOnClickListener(this);
        ivBtnAlbum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBtnShutter:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.ivBtnAlbum:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 相机给缩略图，相册给图片uri
        Bitmap bitmap = requestCode == REQUEST_CAMERA ? (Bitmap) data.getExtras().get("data")
                : MPublicUtils.getBitmapUri(cxt, data.getData().toString());
        if (bitmap == null) {
            showMsgShortTime(getStr(R.string.camera_error));
        } else if (ConfCode.PHONE.equals(type)) {
            MPublicUtils.savePic(cxt, bitmap, ConfigCode.PATH_PIC);
            if (requestCode == REQUEST_ALBUM) {
                getPreference().edit().putString(ConfigCode.PATH_PIC_BIG, data.getData().toString()).commit();
            }
            finishThis();
        } else if (requestCode == REQUEST_CAMERA) {
            Intent i = new Intent(cxt, ChannelEditAct2.class);
            i.putExtra("bitmap", MPublicUtils.getBitmapByte(bitmap));
            startIntent(i);
        } else {
            try (FileOutputStream fos = new FileOutputStream(StorageHelper.getOutputFile(StorageHelper.MEDIA_TYPE_CROP, cxt))) {
                fos.write(MPublicUtils.getBitmapByte(bitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }
            startIntent(cxt, ChannelEditAct.class);
        }
    }
}
