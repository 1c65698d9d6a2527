/*
 * Wraps a Dialog with no title that shows a feedback text box with cancel and send image buttons.
 * The dialog is shown as soon as the object is built, and only then is its window sized, filled
 * with the layout and searched for its views. Cancel is wired to close by default. Send gets its
 * listener only from setPositiveButton, and that listener reads the typed text through getEt.
 */
package com.jalrovan.iotradio.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.fennotra.frame.utils.DisplayUtil;
import com.jalrovan.iotradio.R;

public class DialogFeedback {

    private Context cxt;
    private Dialog ad;
    private EditText et;
    private ImageView ivBtnCancel;
    private ImageView ivBtnSend;

    public DialogFeedback(Context context) {
        cxt = context;
        ad = new Dialog(cxt);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // show() runs first, and the layout, size and position below are applied to the already
        // showing dialog, so constructing the object is enough to display it.
        ad.show();
        Window window = ad.getWindow();

        // 设置宽高
        window.setLayout(DisplayUtil.dip2px(cxt, 281), WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置窗口里的内容
        window.setContentView(R.layout.layout_feedback);

        Window dialogWindow = ad.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口的显示坐标
        lp.y = -DisplayUtil.dip2px(cxt, 65);
        dialogWindow.setAttributes(lp);

        // These lookups must follow setContentView, because before it the window has no such views
        // and findViewById returns null.
        et = (EditText) window.findViewById(R.id.et);
        ivBtnCancel = (ImageView) window.findViewById(R.id.ivBtnCancel);
        ivBtnSend = (ImageView) window.findViewById(R.id.ivBtnSend);

        setNegativeButton(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                close();
            }
        });
    }

    /**
     * 显示
     */
    public void show() {
        ad.show();
    }

    /**
     * 关闭
     */
    public void close() {
        ad.dismiss();
    }

    /**
     * Makes send visible and replaces any earlier listener. Nothing is passed to the listener, so
     * it must pull the text from getEt() itself.
     */
    public void setPositiveButton(View.OnClickListener listener) {
        ivBtnSend.setVisibility(View.VISIBLE);
        ivBtnSend.setOnClickListener(listener);
    }

    public void setNegativeButton(View.OnClickListener listener) {
        ivBtnCancel.setVisibility(View.VISIBLE);
        ivBtnCancel.setOnClickListener(listener);
    }

    public void dismiss() {
        ad.dismiss();
    }

    public EditText getEt() {
        return et;
    }
}
