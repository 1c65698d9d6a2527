package com.jalrovan.iotradio.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.fennotra.frame.utils.AppActivityManager;
import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.widgets.HeaderWidget;

import net.tsz.afinal.FinalActivity;

/**
 * 所有页面的基类
 */
public abstract class BaseAct extends FinalActivity implements HeaderWidget.OnButtonClickListener {

	protected SharedPreferences pre;
	protected Context cxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cxt = this;
		AppActivityManager.getInstance().addActivity(this);
		getData();
		initUI();
		initData();
		initListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppActivityManager.getInstance().removeActivity(this);
	}

	protected abstract void getData();

	protected abstract void initUI();

	protected abstract void initData();

	protected abstract void initListener();

	public SharedPreferences getPreference() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	public String getStr(int resId) {
		return getString(resId);
	}

	/**
	 * 屏幕宽度(px)
	 */
	public int getWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public void showMsgShortTime(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void finishThis() {
		finish();
	}

	public void overridePendingEnter() {
		overridePendingTransition(R.anim.enter_right_in, R.anim.enter_left_out);
	}

	public void overridePendingFadeEnter() {
		overridePendingTransition(R.anim.enter_fade_in, R.anim.enter_fade_out);
	}

	public void startIntent(Context cxt, Class<?> cls) {
		if (cls != null) {
			startIntent(new Intent(cxt, cls));
		}
	}

	public void startIntent(Intent intent) {
		startActivity(intent);
	}

	@Override
	public void onClickBack() {
		finishThis();
	}

	@Override
	public void onClickAction() {
	}
}
