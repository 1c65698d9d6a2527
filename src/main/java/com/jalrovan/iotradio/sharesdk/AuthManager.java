package com.jalrovan.iotradio.sharesdk;

import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.jalrovan.iotradio.R;

import java.util.Objects;

/**
 * @Description 三方平台授权信息
 **/

public class AuthManager {

    /**
     * 显示平台保存的用户信息(用户id、名字、性别)，没有的显示为空
     */
    public static void showDetailPage(Context cxt, int platformId) {
        String name = ShareSDK.platformIdToName(platformId);
        PlatformDb db = ShareSDK.getPlatform(cxt, name).getDb();
        new AlertDialog.Builder(cxt)
                .setTitle(name)
                .setMessage(cxt.getString(R.string.user_id) + ": " + Objects.toString(db.getUserId(), "") + "\n"
                        + Objects.toString(db.getUserName(), "") + "\n" + Objects.toString(db.getUserGender(), ""))
                .setPositiveButton(R.string.finish, null)
                .show();
    }
}
