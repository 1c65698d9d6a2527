package com.jalrovan.iotradio.ui;

import android.widget.TextView;

import com.fennotra.frame.utils.PublicUtil;
import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.widgets.HeaderWidget;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 关于我们
 */
public class AboutAct extends BaseAct {

    @ViewInject(id = R.id.mHeaderWidget)
    private HeaderWidget mHeaderWidget;
    @ViewInject(id = R.id.tvVersions)
    private TextView tvVersions;

    @Override
    protected void getData() {
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.act_about);
        mHeaderWidget.setLeftBtn(R.drawable.btn_back_selector, -1);
        mHeaderWidget.setTitle(getStr(R.string.about_us));
    }

    @Override
    protected void initData() {
        tvVersions.setText(PublicUtil.getVersion(cxt));
    }

    @Override
    protected void initListener() {
        mHeaderWidget.setOnButtonClickListener(this);
    }
}
