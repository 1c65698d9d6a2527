/*
 * Builds absolute path strings under the external storage root for the photo and file folders; it
 * only builds strings and creates no directories.
 */
package com.fennotra.frame.config;

import android.os.Environment;

import java.io.File;

/**
 * 项目路径设置
 */
public class ConfigPath {
	
	//照片相关路径
	public static final String PATH_PHOTO = "IOTRadio";
	//文件文件相关路径
	public static final String PATH_FILE = "";
	
	/**
	 * 设置根照片路径
	 * @return
	 */
	public static String setPathPhoto() {
		
		// The File returned by pathSD is turned into its path text by the concatenation, then "/."
		// and the folder name are added, with a trailing slash.
		return pathSD() + "/." + PATH_PHOTO + "/";
		
	}
	
	/**
	 * 设置根文件路径
	 * @return
	 */
	public static String setPathFile() {
		
		return pathSD() + "/." + PATH_FILE + "/";
		
	}
	
	/**
	 * 获取SD卡根路径
	 * @return
	 */
	private static File pathSD() {
		
		return Environment.getExternalStorageDirectory();
	}
}
