/*
 * Contract for reporting sign-up state and signing up on a Platform.
 */
package com.jalrovan.iotradio.sharesdk;

import cn.sharesdk.framework.Platform;

/**
 * @Description 自定义平台登录
 **/

public interface SignupListener {

    public boolean isSignup();

    public boolean doSignup(Platform plat);

}
