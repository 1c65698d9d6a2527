package com.jalrovan.iotradio.config;

import com.jalrovan.iotradio.R;

/**
 * @Description 常量(标识符)
 **/

public class ConfParams {
    /* 缺省图标(本地) */
    public static final int Def_ICON = R.drawable.icon_man;
}
