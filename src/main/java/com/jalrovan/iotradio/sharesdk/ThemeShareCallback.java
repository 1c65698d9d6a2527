/*
 * Single-method callback that receives share data as one key-value map per Platform.
 */
package com.jalrovan.iotradio.sharesdk;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * @Description 自定义主题分享
 **/

public interface ThemeShareCallback {

    public abstract void doShare(HashMap<Platform, HashMap<String, Object>> shareData);

}
