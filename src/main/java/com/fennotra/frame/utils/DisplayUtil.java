package com.fennotra.frame.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DisplayUtil {

	public static int dip2px(Context cxt, float dipValue) {
		return (int) (dipValue * cxt.getResources().getDisplayMetrics().density + 0.5f);
	}
}
