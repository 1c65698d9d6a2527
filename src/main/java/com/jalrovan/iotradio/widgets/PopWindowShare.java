/*
 * A bottom share sheet with WeChat, WeChat Moments, QZone and Sina Weibo buttons. Each button goes
 * through onClick to share. share closes the sheet, builds one fixed set of share parameters and
 * sends them through the ShareSDK platform that matches the tapped button, with this popup as the
 * result listener. The three result callbacks take no action. Tapping rlytRight closes the sheet,
 * and showPopupWindow toggles it open below an anchor.
 */
package com.jalrovan.iotradio.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fennotra.frame.utils.DisplayUtil;
import com.fennotra.frame.widgets.MImageView;
import com.jalrovan.iotradio.R;

import java.util.HashMap;

/**
 * 分享popupWindow
 */
public class PopWindowShare extends PopupWindow implements View.OnClickListener, PlatformActionListener {

    private Context cxt;
    private View cv;
    private MImageView ivBtnShareWechat;
    private MImageView ivBtnShareCricle;
    private MImageView ivBtnShareQzone;
    private MImageView ivBtnShareWeibo;
    private RelativeLayout rlytRight;

    public PopWindowShare(Activity context) {
        this.cxt = context;
        cv = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pop_share, null);

        ivBtnShareWechat = (MImageView) cv.findViewById(R.id.ivBtnShareWechat);
        ivBtnShareCricle = (MImageView) cv.findViewById(R.id.ivBtnShareCricle);
        ivBtnShareQzone = (MImageView) cv.findViewById(R.id.ivBtnShareQzone);
        ivBtnShareWeibo = (MImageView) cv.findViewById(R.id.ivBtnShareWeibo);
        rlytRight = (RelativeLayout) cv.findViewById(R.id.rlytRight);
        
        // All four buttons get the same pressed colour through MImageView.setClickCol.
        ivBtnShareWechat.setClickCol(R.color.gray_click);
        ivBtnShareCricle.setClickCol(R.color.gray_click);
        ivBtnShareQzone.setClickCol(R.color.gray_click);
        ivBtnShareWeibo.setClickCol(R.color.gray_click);

        // All four buttons share this popup as their listener, and onClick tells them apart by
        // view id.
        ivBtnShareWechat.setOnClickListener(this);
        ivBtnShareCricle.setOnClickListener(this);
        ivBtnShareQzone.setOnClickListener(this);
        ivBtnShareWeibo.setOnClickListener(this);

        int w = context.getResources().getDisplayMetrics().widthPixels;

        this.setContentView(cv);
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 设置点击外面关闭
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimShare);

        rlytRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PopWindowShare.this.close();
            }
        });
    }

    /**
     * 显示PopupWindow
     * 
     * @param parent
     */
    public PopWindowShare(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 5);
        } else {
            this.dismiss();
        }
    }

    private void close() {
        this.dismiss();
    }

    /**
     * 显示PopupWindow
     * 
     * @param parent
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, DisplayUtil.dip2px(parent.getContext(), 8));
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Switching on R.id values needs them to be compile-time constants, which holds in an
        // application module.
        switch (view.getId()) {
            case R.id.ivBtnShareWechat:
                // 微信
                share(Wechat.NAME);
                break;
            case R.id.ivBtnShareCricle:
                // 微信朋友圈
                share(WechatMoments.NAME);
                break;
            case R.id.ivBtnShareQzone:
                // qq空间
                share(QZone.NAME);
                break;
            case R.id.ivBtnShareWeibo:
                // 新浪微博
                share(SinaWeibo.NAME);
                break;

            // Any other view routed here just closes the sheet.
            default:
                dismiss();
                break;
        }
    }

    private void share(String type) {
        // Dismissal comes before the platform call, so the sheet is gone whatever the platform
        // does next.
        dismiss();
        // The same Wechat.ShareParams type is built for all four platforms.
        Wechat.ShareParams sp = new Wechat.ShareParams();
        // Title, text, image URL and page URL are fixed literals, so every tap shares the same
        // content.
        sp.setTitle("\u5206\u4eab\u6807\u9898");
        sp.setText("\u5206\u4eab\u6587\u672c");
        sp.setImageUrl("http://pic4.nipic.com/20090828/2366808_092035042961_2.jpg");
        sp.setUrl("http://www.baidu.com/");
        sp.setShareType(4);
        // Looked up with the popup's context and the name passed from onClick; for example, a tap
        // on ivBtnShareQzone looks up QZone.NAME.
        Platform platform = ShareSDK.getPlatform(cxt, type);
        // The listener is set before share, so results of this share reach the three callbacks
        // below.
        platform.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        platform.share(sp);
    }

    /**
     * Cancel, completion and error all end here and in the next two methods with no action, so the
     * user sees no result message.
     */
    @Override
    public void onCancel(Platform arg0, int arg1) {
    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
    }
}
