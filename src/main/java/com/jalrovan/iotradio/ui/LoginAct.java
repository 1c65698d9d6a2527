/*
 * Drives the login screen: a row of third-party platform buttons (WeChat, QZone, Sina Weibo) and a
 * sign-up form that fades in over it. Tapping a platform calls authorize, which either reuses a
 * stored ShareSDK authorization or asks the platform for the user's info. The SDK answers through
 * onComplete, onCancel or onError, and these, like authorize, report back by posting codes to
 * handler, so that handleMessage shows toasts and opens HomeAct or the auth detail page.
 * loginSuccess is the shared check that copies name, icon and gender into preferences. setlogin
 * and hide swap the two panels, and boolShow records which one is up.
 */
package com.jalrovan.iotradio.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.sharesdk.AuthManager;
import com.jalrovan.iotradio.utils.MPublicUtils;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

public class LoginAct extends BaseAct implements View.OnClickListener, PlatformActionListener, Handler.Callback {
    /**
     * Codes posted to handler and dispatched in handleMessage; MSG_LOGIN carries the platform name
     * as msg.obj.
     */
    private static final int MSG_USERID_FOUND = 11;
    private static final int MSG_LOGIN = 12;
    private static final int MSG_AUTH_CANCEL = 13;
    private static final int MSG_AUTH_ERROR = 14;
    private static final int MSG_AUTH_COMPLETE = 15;
    @ViewInject(id = R.id.btnWeChat)
    private ImageView btnWeChat;
    @ViewInject(id = R.id.btnQQ)
    private ImageView btnQQ;
    @ViewInject(id = R.id.btnWeiBo)
    private ImageView btnWeiBo;
    @ViewInject(id = R.id.etPwd)
    private EditText etPwd;
    @ViewInject(id = R.id.llyt)
    private LinearLayout llyt;
    @ViewInject(id = R.id.btnCancel)
    private ImageView btnCancel;
    @ViewInject(id = R.id.btnOk)
    private ImageView btnOk;
    @ViewInject(id = R.id.etEMail)
    private EditText etMail;
    @ViewInject(id = R.id.etUserId)
    private EditText etUserId;
    @ViewInject(id = R.id.tvSignUp)
    private TextView tvSignUp;
    @ViewInject(id = R.id.layoutPop)
    private RelativeLayout layoutPop;
    @ViewInject(id = R.id.btnMale)
    private ImageView btnMale;
    @ViewInject(id = R.id.btnFemale)
    private ImageView btnFemale;
    @ViewInject(id = R.id.tvMale)
    private TextView tvMale;
    @ViewInject(id = R.id.tvFemale)
    private TextView tvFemale;
    /**
     * Target screen chosen by the current click; onClick opens it only if a branch set it, and
     * only login sets it.
     */
    private Class<?> cls;

    /**
     * Created in initUI on the calling thread, so every posted message is handled on that thread
     * by handleMessage.
     */
    private Handler handler;

    /**
     * True while the sign-up form is shown; onBackPressed uses it to close the form instead of
     * leaving the screen.
     */
    private boolean boolShow = false;
    private AlphaAnimation animHide, animShow;

    @Override
    protected void getData() {
        pre = getPreference();

    }

    @Override
    protected void initUI() {
        // Initialises ShareSDK with this activity so the getPlatform calls in onClick can resolve
        // platforms.
        ShareSDK.initSDK(this);
        handler = new Handler(this);

        setContentView(R.layout.act_login);
        initHeader();
        initOther();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btnCancel.setOnClickListener(this);
        btnFemale.setOnClickListener(this);
        btnMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);
        tvMale.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnQQ.setOnClickListener(this);
        btnWeChat.setOnClickListener(this);
        btnWeiBo.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
    }

    private void initHeader() {

    }

    private void initOther() {
        // 隐藏的动画
        animHide = new AlphaAnimation(1, 0);
        // Fill-after keeps the end alpha, so a faded panel stays invisible but still laid out and
        // touchable; setBtnClick disables its controls for that reason.
        animHide.setFillAfter(true);
        animHide.setDuration(300);
        // 显示的动画
        animShow = new AlphaAnimation(0, 1);
        animShow.setFillAfter(true);
        animShow.setDuration(1000);
    }

    @Override
    public void onClick(View v) {
        // Reset so a target left over from an earlier click never triggers navigation.
        cls = null;
        switch (v.getId()) {
            case R.id.btnWeChat:
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wechat);
                break;
            case R.id.btnQQ:
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                authorize(qzone);
                break;
            case R.id.btnWeiBo:
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(sina);
                break;
            case R.id.tvSignUp:
                // 注册新用户
                setlogin();
                break;
            case R.id.btnFemale:
            case R.id.tvFemale:
                // The gender choice is shown only by which button gets the login_choosed
                // background.
                btnMale.setBackgroundResource(R.drawable.login_choose);
                btnFemale.setBackgroundResource(R.drawable.login_choosed);
                break;
            case R.id.btnMale:
            case R.id.tvMale:
                btnMale.setBackgroundResource(R.drawable.login_choosed);
                btnFemale.setBackgroundResource(R.drawable.login_choose);
                break;
            case R.id.btnCancel:
                hide();
                break;
            case R.id.btnOk:
                login();
                break;
            default:
                break;
        }
        // Because only login sets cls, only the OK button leaves the screen here: HomeAct is
        // started and this activity is closed through finishThis.
        if (cls != null) {
            startIntent(this, cls);
            finishThis();
        }
    }

    /**
     * 切换页面进行登录
     */
    private void login() {
        // TODO 登录逻辑
        cls = HomeAct.class;
        // Blank share values replace any profile from an earlier third-party login, and commit
        // stores them synchronously before onClick opens HomeAct.
        pre.edit().putString("shareName", "").putString("shareIcon", "")
                .putString("shareGender", "").commit();
    }

    /**
     * 输入注册信息
     */
    private void setlogin() {
        // Both panels fade at once in opposite directions: the form in over 1000 ms and the
        // platform row out over 300 ms.
        boolShow = true;
        layoutPop.startAnimation(animShow);
        llyt.startAnimation(animHide);
        // 切换按钮状态
        setBtnClick(true, false);
    }

    /**
     * 隐藏输入注册页，显示三方的注册处
     */
    private void hide() {
        // Mirror of setlogin: fades the form out, brings the platform row back, then wipes the
        // typed fields and resets both gender buttons to unselected.
        boolShow = false;
        layoutPop.startAnimation(animHide);
        llyt.startAnimation(animShow);
        setBtnClick(false, true);
        // 清空数据
        etMail.setText("");
        etPwd.setText("");
        etUserId.setText("");
        btnMale.setBackgroundResource(R.drawable.login_choose);
        btnFemale.setBackgroundResource(R.drawable.login_choose);
    }

    /**
     * 切换按钮的状态是可用还是点击
     * 
     * @param pop
     *            注册框
     * @param ui
     *            三方注册处
     */
    private void setBtnClick(boolean pop, boolean ui) {
        // Fading only changes drawing, so the hidden side is disabled here to stop taps on
        // controls the user can no longer see.
        btnCancel.setEnabled(pop);
        btnOk.setEnabled(pop);
        btnFemale.setEnabled(pop);
        btnMale.setEnabled(pop);
        tvFemale.setEnabled(pop);
        tvMale.setEnabled(pop);
        etMail.setEnabled(pop);
        etPwd.setEnabled(pop);
        etUserId.setEnabled(pop);

        btnQQ.setEnabled(ui);
        btnWeChat.setEnabled(ui);
        btnWeiBo.setEnabled(ui);
        tvSignUp.setEnabled(ui);
    }

    @Override
    public void onBackPressed() {
        if (boolShow) {
            hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听MENU键
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Returning true consumes the MENU key so the superclass never handles it; all other
            // keys pass through.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 授权操作
     * 
     * @param plat
     *            ShareSDK列出的合作平台之一
     */
    private void authorize(Platform plat) {
        // A valid platform with a stored user id skips the SDK round trip: loginSuccess checks the
        // cached profile and the result is posted as MSG_USERID_FOUND or MSG_LOGIN.
        if (plat.isValid()) {
            // 如果之前已经成功的授权，那么现在不用重新授权，直接获取用户信息
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                // 说明要从这里直接进入主页面
                boolean res = loginSuccess(plat, null);
                if (res) {
                    handler.sendEmptyMessage(MSG_USERID_FOUND);
                } else {
                    // On this path loginSuccess has already posted MSG_AUTH_ERROR, so the error
                    // toast and the preference reset are handled before the detail page opens.
                    handler.sendMessage(handler.obtainMessage(MSG_LOGIN, plat.getName()));
                }

                return;
            }

        }
        // The listener is set before showUser so the SDK's result reaches this activity's
        // onComplete, onCancel or onError.
        plat.setPlatformActionListener(this);
        // 当你的应用没有集成客户端或集成客户端没有SSO Activity或官方的Facebook
        // SDK(针对于Facebook来说)时,如果想要回调，那么请设为true
        plat.SSOSetting(true);
        // 获取用户信息
        plat.showUser(null);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Only cancelling the user-info request is reported; cancels of other actions post
        // nothing.
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Stays true for actions other than ACTION_USER_INFOR, which post nothing.
        boolean bl = true;
        if (action == Platform.ACTION_USER_INFOR) {
            // 获取登录名字、昵称和头像信息
            bl = loginSuccess(platform, res);
            if (bl) {
                handler.sendEmptyMessage(MSG_AUTH_COMPLETE);// 给出结果：通过
            } else {
                // As in authorize, a failed check has already posted MSG_AUTH_ERROR ahead of this
                // MSG_LOGIN.
                handler.sendMessage(handler.obtainMessage(MSG_LOGIN, platform.getName()));// 给出结果：不通过
            }
        }

        // res is printed for every action, including those not handled above.
        System.out.println(res);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        // Every error is logged, but only a user-info error reaches the user as a toast.
        t.printStackTrace();
    }

    /**
     * 根据三方给出的信息（前提是三方授权成功），保存名字、头像和性别
     * 
     * @param platform
     * @param userInfo
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private boolean loginSuccess(Platform platform, HashMap<String, Object> userInfo) {

        // The profile is read from the platform's PlatformDb, not from userInfo, which is why the
        // cached path in authorize can pass null.
        PlatformDb db = platform.getDb();
        String name = db.getUserName();
        String icon = db.getUserIcon();
        String gender = db.getUserGender();

        // All three fields must be non-null and non-blank after trimming; a gender of " ", for
        // example, fails, posts MSG_AUTH_ERROR and returns false without writing preferences here.
        if (name == null || name.trim().equals("") || icon == null || icon.trim().equals("") || gender == null
                || gender.trim().equals("")) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
            return false;
        }
        // commit writes synchronously, so the values are stored before the caller posts the
        // message that opens HomeAct.
        pre.edit()
                .putString("shareName", name)
                .putString("shareIcon", icon)
                .putString("shareGender", gender).commit();

        return true;

    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                // Like MSG_AUTH_COMPLETE, this opens HomeAct through cxt without closing the login
                // screen, unlike the OK button path in onClick.
                startIntent(cxt, HomeAct.class);
            }
                break;
            case MSG_LOGIN: {
                // msg.obj holds the platform name, which is turned into a ShareSDK platform id for
                // AuthManager.showDetailPage.
                String text = String.valueOf(msg.obj);
                AuthManager.showDetailPage(this, ShareSDK.platformNameToId(text));
            }
                break;
            case MSG_AUTH_CANCEL: {
                // 取消授权
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();

            }
                break;
            case MSG_AUTH_ERROR: {
                // 授权失败
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                // 把状态恢复
                MPublicUtils.clearDB(pre);
            }
                break;
            case MSG_AUTH_COMPLETE: {
                // 授权成功
                startIntent(cxt, HomeAct.class);
            }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }

}
