/*
 * A full-screen popup with two text options; tapping either one shows its marker dot and hides the
 * other, and tapping the right-hand area closes the popup. The choice only switches which dot view
 * is visible. No listener or field reports it outside the popup. showPopupWindow opens the popup
 * under an anchor, or closes it when it is already open.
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

/**
 * 云器详情评论列表选择
 */
public class PopWindowDetailComment extends PopupWindow {

    private View cv;
    private TextView tvBtnOnlyMarked;
    private TextView tvBtnShowAll;
    private RelativeLayout rlytRight;
    private View pointOnlyMarked;
    private View pointShowAll;

    public PopWindowDetailComment(Activity context) {
        cv = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pop_detail_comment, null);

        tvBtnShowAll = (TextView) cv.findViewById(R.id.tvBtnShowAll);
        rlytRight = (RelativeLayout) cv.findViewById(R.id.rlytRight);
        tvBtnOnlyMarked = (TextView) cv.findViewById(R.id.tvBtnOnlyMarked);
        pointOnlyMarked = cv.findViewById(R.id.pointOnlyMarked);
        pointShowAll = cv.findViewById(R.id.pointShowAll);

        // The popup is sized to the full display in pixels so its layout covers the screen,
        // leaving rlytRight as a tap-to-close area.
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
                PopWindowDetailComment.this.close();
            }
        });
        tvBtnOnlyMarked.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After any tap exactly one dot is visible. INVISIBLE keeps the hidden dot's
                // space, so the options don't shift.
                setPoint(pointOnlyMarked, pointShowAll, View.VISIBLE, View.INVISIBLE);
            }
        });
        tvBtnShowAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPoint(pointOnlyMarked, pointShowAll, View.INVISIBLE, View.VISIBLE);
            }
        });
    }

    /**
     * The parameters share the fields' names, and both callers pass those fields, so the method
     * acts on them.
     */
    private void setPoint(View pointOnlyMarked, View pointShowAll,int visOnlyMarked, int visShowAll) {
        pointOnlyMarked.setVisibility(visOnlyMarked);
        pointShowAll.setVisibility(visShowAll);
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
