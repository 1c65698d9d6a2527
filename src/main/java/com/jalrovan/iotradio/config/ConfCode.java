/*
 * Shared string keys for phone, cover and the share profile fields (name, gender, icon), together
 * with the WX_APP_ID value.
 */
package com.jalrovan.iotradio.config;

/**
 * @Description 参数key管理
 **/

public class ConfCode {
    public static final String PHONE = "phone";
    public static final String COVER = "cover";

    public static final String SHARE_NAME = "shareName";
    public static final String SHARE_GENDER = "shareGender";
    public static final String SHARE_ICON = "shareIcon";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
