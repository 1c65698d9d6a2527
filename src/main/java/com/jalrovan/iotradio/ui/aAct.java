/*
 * Sets up a bare screen: loads the default shared preferences, inflates R.layout.a, gives the
 * header a back button, a more button with empty text and an empty title, and registers itself as
 * the header's button listener.
 */
package com.jalrovan.iotradio.ui;

import android.preference.PreferenceManager;

import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.widgets.HeaderWidget;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Implementing the header listener directly lets initListener pass this to mHeaderWidget.
 */
public class aAct extends BaseAct implements HeaderWidget.OnButtonClickListener {

    @ViewInject(id = R.id.mHeaderWidget)
    private HeaderWidget mHeaderWidget;

    private Class<?> cls;

    @Override
    protected void getData() {
        pre = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.a);
        initHeader();
        initOther();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mHeaderWidget.setOnButtonClickListener(this);
    }

    private void initHeader() {
        mHeaderWidget.setLeftBtn(R.drawable.btn_back_selector, -1);
        mHeaderWidget.setRightBtn(R.drawable.btn_more_selector, "", -1);
        mHeaderWidget.setTitle("");
    }

    private void initOther() {
        
    }

    /**
     * Header taps reach these two overrides, whose bodies are empty.
     */
    @Override
    public void onClickBack() {

    }

    @Override
    public void onClickAction() {

    }

}
