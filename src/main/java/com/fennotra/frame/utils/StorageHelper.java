/*
 * Works out where captured photos, videos and the crop image go, in a folder named
 * ConfigPath.PATH_PHOTO under the external storage root. This folder has no dot prefix, so it is
 * not the one ConfigPath.setPathPhoto returns.
 */
package com.fennotra.frame.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.fennotra.frame.R;
import com.fennotra.frame.config.ConfigPath;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 读写存储卡帮助类
 */
public class StorageHelper {

	public static final int MEDIA_TYPE_IMAGE   = 0;
	public static final int MEDIA_TYPE_VIDEO   = 1;
	public static final int MEDIA_TYPE_CROP   = 2;
	
	// 获取图片uri
	public static Uri getOutputUri(File mFile) {
		return Uri.fromFile(mFile);
	}
	
	// 存储图片或者视频
	public static File getOutputFile(int mediaType,Context cxt) {
		
		// 指定文件存储的目录位置
		File mMediaFileDir = new File(Environment.getExternalStorageDirectory(), ConfigPath.PATH_PHOTO);
		
		// 若文件不存在则创建
		if (!mMediaFileDir.exists()) {
			// 若创建失败
			if (!mMediaFileDir.mkdir()) {
				// mkdir makes only this one level. If it fails, the user sees the no_card message
				// and the caller gets null.
				Toast.makeText(cxt, R.string.no_card, Toast.LENGTH_SHORT).show();
				return null;
			}
		}
		
		// 生成文件名
		String mFileName = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		
		// 拍摄视频/图片
		File mFile = null;
		// The timestamp has second precision, so two captures of the same type in the same second
		// get the same file. An unknown mediaType leaves mFile as null. None of the cases creates
		// the file itself.
		switch (mediaType) {
			case MEDIA_TYPE_IMAGE:
				mFile = new File(mMediaFileDir.getPath() + File.separator
						+ "IMG_" + mFileName + ".jpg");
				break;
			case MEDIA_TYPE_VIDEO:
				mFile = new File(mMediaFileDir.getPath() + File.separator
						+ "VID_" + mFileName + ".mp4");
				break;
			case MEDIA_TYPE_CROP:
				// The crop file has a fixed name, so each crop replaces the last one.
				mFile = new File(mMediaFileDir.getPath() + File.separator
						+ ConfigPath.PATH_PHOTO + ".jpg");
				break;
		}
		return mFile;
	}
	
	
	/**
	 * Returns the same path as the MEDIA_TYPE_CROP case, but without checking for or creating the
	 * folder.
	 */
	public static String pathCrop(){
		// 指定文件存储的目录位置
		File mMediaFileDir = new File(Environment.getExternalStorageDirectory(), ConfigPath.PATH_PHOTO);
		return mMediaFileDir.getPath() + File.separator
				+ ConfigPath.PATH_PHOTO + ".jpg";
	}
	
	
}
