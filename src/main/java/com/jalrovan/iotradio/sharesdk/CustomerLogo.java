/*
 * One custom share-menu entry: a label, enabled and disabled logos, and a click handler.
 */
package com.jalrovan.iotradio.sharesdk;

import android.graphics.Bitmap;
import android.view.View;

/**
 * @Description 自定义分享菜单项(可扩展社交分享平台，如短信等)
 **/

public class CustomerLogo {

        public String label;

        public Bitmap enableLogo;

        public Bitmap disableLogo;

        public View.OnClickListener listener;

}
