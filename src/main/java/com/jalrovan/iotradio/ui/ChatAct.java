/*
 * Runs a chat screen over a pull-to-refresh list: initData fills it with eight sample messages,
 * and send appends the typed text, plus any picture path, as a new outgoing message. Picture paths
 * travel through the shared preference keys "pathPic" and "pathPicBig": the camera button sets
 * boolCamera and starts CameraAct, and onRestart reads the paths back and sends them once. The
 * send button is clickable only while the input has text, and the face button toggles a
 * PopWindowChar popup below it. Touching the list hides the soft keyboard.
 */
package com.jalrovan.iotradio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.adapter.ChatAdapter;
import com.jalrovan.iotradio.bean.ChatMsgBean;
import com.jalrovan.iotradio.widgets.HeaderWidget;
import com.jalrovan.iotradio.widgets.PopWindowChar;
import com.jalrovan.iotradio.widgets.xlv.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class ChatAct extends BaseAct implements View.OnClickListener, XListView.IXListViewListener, View.OnTouchListener {

    @ViewInject(id = R.id.mHeaderWidget)
    private HeaderWidget mHeaderWidget;
    @ViewInject(id = R.id.llytBottom)
    private LinearLayout llytBottom;

    @ViewInject(id = R.id.ivBtnCamera)
    private ImageView ivBtnCamera;
    @ViewInject(id = R.id.ivBtnFace)
    private ImageView ivBtnFace;

    @ViewInject(id = R.id.ivBtnChar)
    private ImageView ivBtnChar;

    @ViewInject(id = R.id.et)
    public EditText et;

    @ViewInject(id = R.id.xlv)
    private XListView xlv;

    private ChatAdapter mAdapter;

    private final int REFRESH_STATE_UPDATE = 0;
    private final int REFRESH_STATE_MORE = 1;
    /**
     * Records which pull action ran last: REFRESH_STATE_UPDATE for pull down, REFRESH_STATE_MORE
     * for load more.
     */
    private int mRefreshState = REFRESH_STATE_UPDATE;
    private int mCurIndex = 1;
    /**
     * Number of sample messages; it must not exceed the length of msgArray, dataArray or headArray
     * (eight each), or initData indexes past their end.
     */
    private static final int COUNT = 8;
    private int mTotalPage = 0;
    private List<ChatMsgBean> mDataArrays = new ArrayList<ChatMsgBean>();
    private PopWindowChar popWindow;
    private String picPath;
    private String picPathBig;

    /**
     * Set when the camera is opened, so that onRestart sends a returned picture only after a
     * camera trip and not on every return to this screen.
     */
    private boolean boolCamera = false;

    private String[] msgArray = new String[]{"sdfsdf", "asdfaf？", "我也有", "那上吧", "sdfsdf", "vvvvvvvvvvvvvvv", "aaaa", "走起...."};
    private String[] dataArray = new String[]{"2012-09-01 18:00", "2012-09-01 18:10", "2012-09-01 18:11", "2012-09-01 18:20", "2012-09-01 18:30", "2012-09-01 18:35", "2012-09-01 18:40", "2012-09-01 18:50"};
    private String[] headArray = new String[]{"2012-09-01 18:00", "2012-09-01 18:10", "2012-09-01 18:11", "2012-09-01 18:20", "2012-09-01 18:30", "2012-09-01 18:35", "2012-09-01 18:40", "2012-09-01 18:50"};

    private Bitmap bitmap;// 图片对象

    /**
     * True when the next face button click should show the popup, false when it should dismiss it.
     */
    private boolean boolShow = true;
    private Button mBtnSend;


    @Override
    protected void onRestart() {
        super.onRestart();
        picPath = getPreference().getString("pathPic", "");
        picPathBig = getPreference().getString("pathPicBig", "");

        // 没有大图路径时用普通图片路径
        if (picPathBig.equals("")) {
            picPathBig = picPath;
        }

        // Sends once and then resets the flag, so a later restart without a new camera trip does
        // not resend; any typed text goes out together with the picture.
        if (boolCamera) {
            if (picPath.length() > 0) {
                send();
            }

            boolCamera = false;
        }

    }

    @Override
    protected void initUI() {
        setContentView(R.layout.act_chat);
        initHeader();
        initOther();
    }

    @Override
    protected void initData() {
        // Empties the picture paths in both the fields and the preferences, so no old picture is
        // attached to the first message.
        clearPath();
        for (int i = 0; i < COUNT; i++) {
            ChatMsgBean entity = new ChatMsgBean();
            entity.setDate(dataArray[i]);
            // Even indexes (0, 2, 4, 6) get msgType true and odd ones get false, so the sample
            // conversation alternates between two sides; send always uses false.
            if (i % 2 == 0) {
                entity.setName("小黑");
                entity.setMsgType(true);
            } else {
                entity.setName("人马");
                entity.setMsgType(false);
            }

            entity.setText(msgArray[i]);
            entity.setHead(headArray[i]);
            mDataArrays.add(entity);
        }

        mAdapter = new ChatAdapter(getBaseContext(), this, mDataArrays,
                getWidth());
        xlv.setAdapter(mAdapter);
        // Scrolls to the last row so the newest message is visible.
        xlv.setSelection(xlv.getCount() - 1);
    }

    @Override
    protected void initListener() {
        mHeaderWidget.setOnButtonClickListener(this);
        ivBtnFace.setOnClickListener(this);
        ivBtnChar.setOnClickListener(this);
        ivBtnCamera.setOnClickListener(this);
        xlv.setXListViewListener(this);
        xlv.setOnTouchListener(this);
    }

    private void initHeader() {
        mHeaderWidget.setLeftBtn(R.drawable.btn_back_selector, -1);
        mHeaderWidget.setRightBtn(R.drawable.btn_history_selector, "", -1);
        mHeaderWidget.setTitle(getStr(R.string.nearby));
    }

    private void initOther() {
        xlv.setHideFooterView();
        et.setOnEditorActionListener(onEditorActionListener);
        et.addTextChangedListener(tWatcher);
    }

    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
            return false;
        }
    };

    private TextWatcher tWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Makes the send button clickable only while there is text; send still checks for
            // empty input because onRestart calls it directly.
            if (arg0.length() > 0) {
                ivBtnChar.setBackgroundResource(R.drawable.btn_char_blue_selector);
                ivBtnChar.setClickable(true);
            } else {
                ivBtnChar.setBackgroundResource(R.drawable.icon_chat_white);
                ivBtnChar.setClickable(false);
            }

            hidePop();
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    };

    // 发送
    private void send() {
        String contString = et.getText().toString();
        // Rejected only when both the text and the picture path are empty, and a null picPath
        // counts as empty; for example, empty text with picPath set still sends a picture-only
        // message.
        if (contString.length() <= 0 && (picPath == null || picPath.length() <= 0)) {
            showMsgShortTime(getString(R.string.no_send_null));
        } else {
            ChatMsgBean entity = new ChatMsgBean();
            entity.setDate(getDate());
            entity.setName("");
            entity.setMsgType(false);

            entity.setText(contString);
            entity.setPic(picPath);
            entity.setPicBig(picPathBig);
            mDataArrays.add(entity);
            mAdapter.notifyDataSetChanged();

            et.setText("");
            xlv.setSelection(xlv.getCount() - 1);

            // Clears the paths afterwards so the next text-only send carries no picture.
            clearPath();
        }
    }

    private String getDate() {
        Calendar c = Calendar.getInstance();

        String year = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mins = String.valueOf(c.get(Calendar.MINUTE));

        // Fields are not zero-padded: minute 5 gives ":5" rather than ":05", so this format
        // differs from the two-digit times in dataArray.
        return year + "-" + month + "-" + day + " " + hour + ":" + mins;
    }

    @Override
    protected void getData() {
    }

    @Override
    public void onRefresh() {
        mRefreshState = REFRESH_STATE_UPDATE;
        httpComplete();
    }

    @Override
    public void onLoadMore() {
        mRefreshState = REFRESH_STATE_MORE;
        httpComplete();
        // With the initial mCurIndex of 1 and mTotalPage of 0, 2 > 0, so the last-page toast
        // shows; the indicators are stopped before either branch.
        if (mCurIndex + 1 <= mTotalPage) {

        } else {
            Toast.makeText(getBaseContext(), R.string.last_page, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one is running.
     */
    private void httpComplete() {

        xlv.stopRefresh();
        xlv.stopLoadMore();
    }

    /**
     * Appends the span at the end of the input, keeping the existing text and its styling; the
     * change fires tWatcher, which also closes the popup.
     */
    public void setShareEdit(SpannableString spannableString) {
        et.append(spannableString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xlv:
                hideKey();
                break;
            case R.id.ivBtnCamera:
                boolCamera = true;
                Intent i = new Intent();
                i.setClass(cxt, CameraAct.class);
                i.putExtra("type", "phone");
                // The picture path comes back through the preferences that onRestart reads while
                // boolCamera is set.
                startActivityForResult(i, 0);
                overridePendingEnter();
                break;

            // 弹出popwindow
            case R.id.ivBtnFace:
                if (popWindow == null) {
                    popWindow = new PopWindowChar(this, this);
                    // A non-focusable popup leaves input focus in the activity window, so the edit
                    // field keeps receiving keystrokes while the popup is open.
                    popWindow.setFocusable(false);
                }
                if (boolShow) {
                    popWindow.showPopupWindow(ivBtnFace);
                } else {
                    popWindow.dismiss();
                }
                // Flips boolShow so that alternate clicks show and dismiss the popup, unless
                // hidePop resets it in between.
                boolShow = !boolShow ? true : false;
                break;

            case R.id.ivBtnChar:
                // Clears the picture paths first so this button always sends text only.
                picPath = "";
                picPathBig = "";

                send();
                break;
        }
    }

    private void hideKey() {
        // 隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) ChatAct.this.getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus() is null when no view holds focus: then there is no keyboard to hide.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    private void clearPath() {
        picPath = "";
        picPathBig = "";
        // commit writes synchronously, so the cleared keys are in place before onRestart reads
        // them again.
        getPreference().edit().putString("pathPic", "")
                .putString("pathPicBig", "").commit();
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        hideKey();
        // Returning false lets the list still scroll and handle the touch after the keyboard is
        // hidden.
        return false;
    }

    private void hidePop() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        // 表情框已关, 下次点表情按钮就弹出
        boolShow = true;

    }

}
