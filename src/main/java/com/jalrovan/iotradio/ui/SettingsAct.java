/*
 * Opens the settings screen: reads the default shared preferences into pre, inflates the layout,
 * gives the header a back button and the settings title, and fills the list with a SettingsAdapter
 * that receives both the context and this activity.
 */
package com.jalrovan.iotradio.ui;

import android.preference.PreferenceManager;
import android.widget.ListView;

import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.adapter.SettingsAdapter;
import com.jalrovan.iotradio.widgets.HeaderWidget;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 设置界面
 */
public class SettingsAct extends BaseAct {
    @ViewInject(id = R.id.lv)
    private ListView lv;
    @ViewInject(id = R.id.mHeaderWidget)
    private HeaderWidget mHeaderWidget;
    private SettingsAdapter adapter;
    private Class<?> cls;

    @Override
    protected void getData() {
        pre = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    }

    @Override
    protected void initUI() {
        // The header and list are used right after this call, so the layout must be set first.
        setContentView(R.layout.act_settings);        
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
        mHeaderWidget.setTitle(getStr(R.string.settings));
    }

    private void initOther() {
        adapter=new SettingsAdapter(cxt, this);
        lv.setAdapter(adapter);
    }

}
