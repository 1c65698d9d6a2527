/*
 * Stand-in for ShareSDK (a sign-in and share service, not rebuilt here): one Platform object per
 * platform name, and the platforms' ids.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	private static final Platform[] PLATFORMS = { new SinaWeibo(), new QZone(), new Wechat(), new WechatMoments() };

	/**
	 * Does nothing here, unlike ShareSDK's own initSDK, which sets the SDK up.
	 */
	public static void initSDK(Context cxt) {
	}

	public static Platform getPlatform(String name) {
		int id = platformNameToId(name);
		return id < 0 ? null : PLATFORMS[id];
	}

	public static Platform getPlatform(Context cxt, String name) {
		return getPlatform(name);
	}

	public static int platformNameToId(String name) {
		for (int i = 0; i < PLATFORMS.length; i++) {
			if (PLATFORMS[i].getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	public static String platformIdToName(int id) {
		return PLATFORMS[id].getName();
	}
}
