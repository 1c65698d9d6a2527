package com.jalrovan.iotradio.sharesdk;

import cn.sharesdk.framework.Platform;

/**
 * @Description 快捷分享某个平台内容自定义回调
 **/

public interface ShareContentCustomizeCallback {

    /**
     * 对分享参数进行编辑
     */
    public void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
