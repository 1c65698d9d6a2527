package com.jalrovan.iotradio.sharesdk;

/**
 * @Description 一键分享主题
 **/

public enum OnekeyShareTheme {

    /**
     * Choices for the look of the one-key share panel.
     */
    CLASSIC,// 传统黑白主题
    SKYBLUE// 天空蓝主题

}
