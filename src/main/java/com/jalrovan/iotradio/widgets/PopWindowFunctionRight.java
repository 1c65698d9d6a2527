/*
 * A full-screen menu popup opened from MyAct. The settings item starts SettingsAct and closes the
 * popup. The logout item clears the saved profile and platform accounts through
 * MPublicUtils.clearDB with MyAct's preferences, then starts LoginAct and calls
 * MyAct.overridePendingFadeEnter. Tapping rlytRight closes the popup, and showPopupWindow toggles
 * it under an anchor.
 */
package com.jalrovan.iotradio.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.ui.LoginAct;
import com.jalrovan.iotradio.ui.MyAct;
import com.jalrovan.iotradio.ui.SettingsAct;
import com.jalrovan.iotradio.utils.MPublicUtils;

/**
 * 右侧功能菜单（设置、注销）
 */
public class PopWindowFunctionRight extends PopupWindow {

    private View cv;
    private TextView tvBtnSettings;
    private TextView tvBtnLogout;
    private RelativeLayout rlytRight;

    /**
     * context and myAct are final because the anonymous click listeners below capture them.
     */
    public PopWindowFunctionRight(final Activity context, final MyAct myAct) {
        cv = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pop_function_right, null);

        tvBtnSettings = (TextView) cv.findViewById(R.id.tvBtnSettings);
        rlytRight = (RelativeLayout) cv.findViewById(R.id.rlytRight);
        tvBtnLogout = (TextView) cv.findViewById(R.id.tvBtnLogout);

        // Full display height and width in pixels, so the menu layout covers the whole screen.
        int h = context.getResources().getDisplayMetrics().heightPixels;
        int w = context.getResources().getDisplayMetrics().widthPixels;

        // 设置PopupWindow的View
        this.setContentView(cv);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(w);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(h);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置点击外面关闭
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        rlytRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PopWindowFunctionRight.this.close();
            }
        });
        tvBtnSettings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //设置
                myAct.startIntent(context, SettingsAct.class);
                // Closed after the start call, so the popup does not stay over MyAct.
                PopWindowFunctionRight.this.close();
            }
        });
        tvBtnLogout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //注销
                MPublicUtils.clearDB(myAct.getPreference());
                myAct.startIntent(context, LoginAct.class);
                myAct.overridePendingFadeEnter();
            }
        });
       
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
        // Toggle: opens with no offset below the anchor, or dismisses when already showing.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
