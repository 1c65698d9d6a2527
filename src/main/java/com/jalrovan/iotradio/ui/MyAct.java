/*
 * Shows a profile screen for the name and icon passed in the intent extras, with a header carrying
 * back and more buttons and two tabs that switch between a pull-to-refresh list and a second list.
 * The sign extra picks the mode. When sign is absent, the second tab shows lvPeople with a
 * PeopleAdapter. When sign is present, the second tab shows xMultiListViewLiked with a
 * HomeAdapter, and the block and like buttons appear. onClick fades the containers and setShowLV
 * flips list visibility, and both are keyed on sign, so they rely on it staying as getData set it.
 */
package com.jalrovan.iotradio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotra.frame.utils.PublicUtil;
import com.fennotra.frame.widgets.MImageView;
import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.adapter.HomeAdapter;
import com.jalrovan.iotradio.adapter.PeopleAdapter;
import com.jalrovan.iotradio.utils.MPublicUtils;
import com.jalrovan.iotradio.widgets.Anim;
import com.jalrovan.iotradio.widgets.HeaderWidget;
import com.jalrovan.iotradio.widgets.PopWindowFunctionRight;
import com.jalrovan.iotradio.widgets.xlv.multi.XMultiListView;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

public class MyAct extends BaseAct implements View.OnClickListener, XMultiListView.IXListViewListener {
    @ViewInject(id = R.id.lvPeople)
    private ListView lvPeople;
    @ViewInject(id = R.id.llytXlv)
    private LinearLayout llytXlv;
    @ViewInject(id = R.id.llytLv)
    private LinearLayout llytLv;
    @ViewInject(id = R.id.llytXlvLiked)
    private LinearLayout llytXlvLiked;
    @ViewInject(id = R.id.tvBlocked)
    private TextView tvBtnBlocked;
    @ViewInject(id = R.id.tvAdded)
    private TextView tvBtnAdded;

    @ViewInject(id = R.id.xMultiListViewLiked)
    private XMultiListView xMultiListViewLiked;

    @ViewInject(id = R.id.ivIcon)
    private ImageView ivIcon;
    @ViewInject(id = R.id.tvRight)
    private TextView tvRight;
    @ViewInject(id = R.id.mHeaderWidget)
    private HeaderWidget mHeaderWidget;
    @ViewInject(id = R.id.xMultiListView)
    private XMultiListView xMultiListView;
    private HomeAdapter likedAdapter;
    // popwindow
    private PopWindowFunctionRight popWindow;
    private Class<?> cls;
    private String name, icon, sign;
    private FinalBitmap fb;
    private Bitmap bmp;
    /**
     * Duration handed to every Anim fade in onClick.
     */
    private long time = 400;
    private HomeAdapter homeAdapter;
    @ViewInject(id = R.id.ivBtnBlock)
    private MImageView ivBtnBlock;
    @ViewInject(id = R.id.ivBtnLike)
    private MImageView ivBtnLike;
    private PeopleAdapter peopleAdapter;

    @Override
    protected void getData() {
        pre = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        fb = MPublicUtils.createFBIcon(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("shareName");
        // An empty shareName is shown as the visitor string instead.
        if (name.equals("")) {
            name = getStr(R.string.visitor);
        }
        icon = intent.getStringExtra("shareIcon");
        // A non-null sign switches the screen into the liked mode handled in initOther, onClick
        // and setShowLV.
        sign = intent.getStringExtra("sign");
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.act_my);
        initHeader();
        initOther();
    }

    @Override
    protected void initData() {
        // 设置头像
        if (icon == null || icon.equals("")) {
            // With no icon URL the default drawable is set as the background; otherwise
            // FinalBitmap loads the URL into ivIcon.
            ivIcon.setBackgroundResource(R.drawable.icon_man);
        } else {
            fb.display(ivIcon, icon);
        }
    }

    @Override
    protected void initListener() {
        mHeaderWidget.setOnButtonClickListener(this);
        tvBtnAdded.setOnClickListener(this);
        tvBtnBlocked.setOnClickListener(this);
        xMultiListView.setXListViewListener(this);
        ivBtnBlock.setOnClickListener(this);
        ivBtnLike.setOnClickListener(this);
    }

    private void initHeader() {
        mHeaderWidget.setLeftBtn(R.drawable.btn_back_selector, -1);
        mHeaderWidget.setRightBtn(R.drawable.btn_more_selector, "", -1);
        mHeaderWidget.setTitle(name);
    }

    private void initOther() {
        homeAdapter = new HomeAdapter(this);
        // The main list always gets a HomeAdapter; only the second tab's list depends on sign.
        xMultiListView.setAdapter(homeAdapter);

        if (sign != null) {
            // 是喜欢的地盘
            ivBtnBlock.setVisibility(View.VISIBLE);
            ivBtnLike.setVisibility(View.VISIBLE);
            // 设置背景
            ivBtnBlock.setClickCol(R.color.gray_click);
            ivBtnLike.setClickCol(R.color.gray_click);
            // In liked mode the second tab's label becomes the liked string.
            tvBtnBlocked.setText(getStr(R.string.liked));
        }

    }

    @Override
    public void onClickAction() {
        // The popup is built on first use and then reused, anchored to tvRight each time.
        if (popWindow == null) {
            popWindow = new PopWindowFunctionRight(this, this);
        }
        popWindow.showPopupWindow(tvRight);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdded:
                // 切换好友视图
                llytXlv.setAnimation(Anim.animAlpShow(time));
                // Fades out whichever container the second tab uses: llytLv in the default mode,
                // llytXlvLiked in liked mode or when lvPeople is null.
                if (lvPeople != null && sign == null) {
                    llytLv.setAnimation(Anim.animAlpHide(time));
                } else {
                    llytXlvLiked.setAnimation(Anim.animAlpHide(time));
                }
                // setTxt marks the tapped tab blue and the other tab gray.
                setTxt(tvBtnAdded, tvBtnBlocked);
                // Animations act on the containers, while the visibility switch acts on the lists
                // inside them.
                setShowLV(View.VISIBLE, View.GONE);
                break;
            case R.id.tvBlocked:
                // 切换屏蔽视图
                llytXlv.setAnimation(Anim.animAlpHide(time));
                setTxt(tvBtnBlocked, tvBtnAdded);
                if (sign == null) {
                    // The first switch also creates the adapter; every switch hides the main list.
                    if (peopleAdapter == null) {
                        peopleAdapter = new PeopleAdapter(cxt);
                        lvPeople.setAdapter(peopleAdapter);
                        setShowLV(View.GONE, View.VISIBLE);
                    } else {
                        setShowLV(View.GONE, View.VISIBLE);
                    }
                } else {
                    // Liked mode builds its HomeAdapter on the first visit, like the people
                    // adapter above.
                    if (likedAdapter == null) {
                        likedAdapter = new HomeAdapter(this);
                        xMultiListViewLiked.setAdapter(likedAdapter);
                        setShowLV(View.GONE, View.VISIBLE);
                    } else {
                        setShowLV(View.GONE, View.VISIBLE);
                    }
                }

                // The container faded in here matches the list that setShowLV just made visible.
                if (sign == null) {
                    llytLv.setAnimation(Anim.animAlpShow(time));
                } else {
                    llytXlvLiked.setAnimation(Anim.animAlpShow(time));
                }
                break;
            default:
                break;
        }
    }

    private void setTxt(TextView txtBlue, TextView txtGray) {
        txtBlue.setTextColor(getColor(R.color.blue_txt));
        txtGray.setTextColor(getColor(R.color.gray_txt));
    }

    private void setShowLV(int visXlV, int visLV) {
        xMultiListView.setVisibility(visXlV);
        // visLV goes to the list the second tab owns in the current mode; the main list always
        // takes visXlV.
        if (sign == null) {
            lvPeople.setVisibility(visLV);
        } else {
            xMultiListViewLiked.setVisibility(visLV);
        }

    }

    @Override
    public void onRefresh() {
        // Stamps the refresh time and stops the spinner at once; only xMultiListView registers
        // this listener, so the liked list never calls here.
        xMultiListView.setRefreshTime(PublicUtil.getDate());
        xMultiListView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Each load-more request is ended immediately.
        xMultiListView.stopLoadMore();
    }

}
