/*
 * Static helpers shared by the screens: they turn a date string into a "today" or "yesterday"
 * label, save a bitmap to an output file and remember its path in the default shared preferences,
 * compress or decode bitmaps, build an image loader with a placeholder icon, and clear the stored
 * login profile along with the linked social accounts. The methods keep no state of their own.
 * Anything that lasts is written either to the SharedPreferences passed in or to the default
 * preferences of the given context.
 */
package com.jalrovan.iotradio.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.fennotra.frame.utils.PublicUtil;
import com.fennotra.frame.utils.StorageHelper;
import com.jalrovan.iotradio.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.FinalBitmap;

public class MPublicUtils {

    /**
     * 根据时间显示时间文本说明
     * @param cxt 上下文
     * @param date 时间值
     * @return 时间的文本说明
     */
    public static String getDateStr(Context cxt, String date) {
        // The date is compared as a plain string with PublicUtil's current date and with its value
        // at offset -1. It only matches when its format equals what PublicUtil.getDate produces,
        // and any other string comes back unchanged.
        if (PublicUtil.getDate().equals(date)) {
            date = cxt.getString(R.string.today);
        } else if (PublicUtil.getDate(-1).equals(date)) {
            date = cxt.getString(R.string.yesterday);
        }
        return date;
    }

    /**
     * The bitmap's bytes go to a new image file chosen by StorageHelper. When no file is returned,
     * nothing is written or stored, and an IOException is only printed.
     */
    public static void savePic(Context cxt, Bitmap bitmap, String type) {
        File mPictureFile = StorageHelper.getOutputFile(StorageHelper.MEDIA_TYPE_IMAGE, cxt);
        if (mPictureFile != null) {
            // Try-with-resources closes the stream even when the write or the preference commit
            // throws.
            try (FileOutputStream fos = new FileOutputStream(mPictureFile)) {
                fos.write(PublicUtil.bitmap2Bytes(bitmap));
                // The path is stored under the key given by type only once the bytes are written.
                PreferenceManager.getDefaultSharedPreferences(cxt)
                                 .edit()
                                 .putString(type, mPictureFile.getPath())
                                 .commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encodes as JPEG at quality 80 into an in-memory buffer, so the returned array holds the
     * whole compressed image and the bitmap itself is left as it was.
     */
    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * The string is parsed as a URI and opened through the ContentResolver. The result is null
     * when the stream can't be opened (the IOException is printed) or when BitmapFactory can't
     * decode the data.
     */
    public static Bitmap getBitmapUri(Context cxt, String uriStr) {
        Uri uri = Uri.parse(uriStr);
        ContentResolver cr = cxt.getContentResolver();
        Bitmap bitmap = null;
        try (InputStream in = cr.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 创建FinalBitmap对象
     */
    public static FinalBitmap createFBIcon(Context cxt) {
        // Each call builds a new FinalBitmap that shows the same icon_man drawable while an image
        // loads and when loading fails.
        FinalBitmap mFinalBitmap = FinalBitmap.create(cxt);
        mFinalBitmap.configLoadfailImage(R.drawable.icon_man);
        mFinalBitmap.configLoadingImage(R.drawable.icon_man);
        return mFinalBitmap;
    }
    
    /**
     * 清除数据库中的登陆记录
     */
    public static void clearDB(SharedPreferences pre) {
        // The three profile keys are overwritten rather than removed, so a later getString returns
        // the stored value and not the caller's default.
        pre.edit()
        .putString("shareName", "")
        .putString("shareIcon", "")
        .putString("shareGender", "")
        .commit();
        // The stored account is then removed for each of the three platforms through ShareSDK;
        // WechatMoments is not among them.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.removeAccount();
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.removeAccount();
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.removeAccount();
    }

}
