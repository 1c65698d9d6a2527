/*
 * A full-width popup grid of expression images for the chat screen. Tapping a cell decodes that
 * image at reduced size and wraps it in an ImageSpan over the expression's name with its first and
 * last characters removed. The result is handed to ChatAct.setShareEdit and the popup closes.
 * faces and faceStrs are read at the same position, so the two Expressions arrays must line up
 * index for index.
 */
package com.jalrovan.iotradio.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.adapter.ChatFaceAdapter;
import com.jalrovan.iotradio.ui.ChatAct;
import com.jalrovan.iotradio.utils.Expressions;

public class PopWindowChar extends PopupWindow implements ChatFaceAdapter.OnClickShareListener {

    /**
     * These fields refer to the Expressions arrays themselves, not to copies, so a change made
     * through them is seen by Expressions as well.
     */
    public int[] faces = Expressions.expressionImgs;
    public String[] faceStrs = Expressions.expressionImgNames;

    private Context cxt;
    private View contentView;
    private GridView gv;
    private ChatAct chatAct;
    private ChatFaceAdapter adapter;

    public PopWindowChar(Activity context, ChatAct chatAct) {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.char_popup_dialog, null);
        this.cxt = context;
        this.chatAct = chatAct;
        gv = (GridView) contentView.findViewById(R.id.gv);
        adapter = new ChatFaceAdapter(context, faces);
        adapter.setOnShareClickListener(this);
        gv.setAdapter(adapter);

        int w = context.getResources().getDisplayMetrics().widthPixels;

        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(w);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置点击外面关闭
        this.setOutsideTouchable(true);
        this.update();
        // 0x00000000 is fully transparent ARGB, so only the content view shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * 显示PopupWindow
     * 
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: it opens 5 px below the anchor, or dismisses the popup when it is
        // already showing.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 5);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClickPosition(int pos) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A sample size of 2 halves each dimension, so a 64x64 image decodes as 32x32.
        opt.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeResource(cxt.getResources(), faces[pos], opt);
        ImageSpan imageSpan = new ImageSpan(cxt, bitmap);
        // The name must have at least two characters. A 6-character name yields 4 characters, and
        // the span ends at length - 2, which equals the trimmed length, so the image covers the
        // whole inserted text.
        SpannableString spannableString = new SpannableString(faceStrs[pos].substring(1, faceStrs[pos].length() - 1));
        spannableString.setSpan(imageSpan, 0, faceStrs[pos].length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chatAct.setShareEdit(spannableString);
        // Closes only after the text has been passed on, so each tap inserts exactly one
        // expression.
        PopWindowChar.this.dismiss();
    }
}
