/*
 * Shows a splash layout fading from 10% to full opacity over 1.5 s, then opens the login screen.
 * The listener is attached in initListener, after initUI has created and started the animation.
 */
package com.jalrovan.iotradio.ui;

import android.preference.PreferenceManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.jalrovan.iotradio.R;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 启动页面
 */
public class LaunchAct extends BaseAct{
	
	@ViewInject(id=R.id.llyt) private LinearLayout llyt;
	
	private AlphaAnimation animation;
	
	@Override
	protected void getData() {
		pre = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.act_launch);
		initAnim();
	}

	@Override
	protected void initData() {
	}
	
	@Override
	protected void initListener() {
		animation.setAnimationListener(aListener);
	}
	
	
	private void initAnim(){
		animation = new AlphaAnimation(0.1f, 1);
		animation.setDuration(1500);
		llyt.startAnimation(animation);
	}
	
	private Animation.AnimationListener aListener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			toActivity();
		}
	};
	
	private void toActivity(){
		// On first launch, clears the launchFirst flag before going on; every launch, first or
		// not, ends at LoginAct and finishes this screen.
		if (pre.getBoolean("launchFirst", true)) {
			pre.edit().putBoolean("launchFirst", false).commit();
		}
		startIntent(this, LoginAct.class);
		overridePendingFadeEnter();
		finishThis();
	}

}
