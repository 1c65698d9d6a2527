/*
 * Shows nine settings rows, each labelled from a string resource and given either a slide switch
 * (thumb ivBtn with black and green lines) or a tappable background ivBg, chosen by boolBtn;
 * boolPoint decides the dot. Each row's on/off state lives in boolSwitch by position, all false at
 * first, and setBtnClick flips it while sliding the thumb by a 35 dip distance and fading the
 * black line. Background taps on rows 7 and 8 open the feedback dialog or ask SettingsAct to start
 * AboutAct. boolSwitch, boolPoint and boolBtn are indexed in step with settings, so each needs at
 * least nine entries.
 */
package com.jalrovan.iotradio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.frame.utils.DisplayUtil;
import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.ui.AboutAct;
import com.jalrovan.iotradio.ui.SettingsAct;
import com.jalrovan.iotradio.widgets.DialogFeedback;

/**
 * 
 * @Title: SettingsAdapter.java
 * @Description:设置列表adapter
 * 
 */
public class SettingsAdapter extends BaseAdapter {
	
	/**
	 * Each field holds the last animation its getter built; every getter makes a new one.
	 */
	private 	TranslateAnimation animLeft,animRight;
	
	private AlphaAnimation animShow,animHide;
	
	private DialogFeedback dialog;
	
	private SettingsAct settingsAct;
	
	/**
	 * Pixels for 35 dip, worked out once in the constructor and used by both slide animations.
	 */
	private int translateDistance;
	
	private int[] settings={R.string.notification,R.string.set_send_news,
			R.string.set_share_account,R.string.set_weixin,R.string.set_qq,
			R.string.set_weibo,R.string.set_facebook,R.string.set_feedback,R.string.set_about};
	
	//按钮的开关
	private boolean[] boolSwitch=new boolean[9];
	
	//红点的开关
	private boolean[] boolPoint={true,true,true,false,false,false,false,true,true};
	
	//按钮/右键条的切换开关
	private boolean[] boolBtn={true,true,false,false,true,true,true,false,false};
	
	private Context cxt;
	
	private LayoutInflater mInflater;
	
	public  SettingsAdapter(Context context,SettingsAct settingsAct){
		this.cxt=context;
		this.settingsAct=settingsAct;
		mInflater = LayoutInflater.from(context);
		translateDistance=DisplayUtil.dip2px(cxt, 35);
	}
	
	@Override
	public int getCount() {
		return settings.length;
	}
	
	@Override
	public Object getItem(int position) {
		return settings[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.item_settings_right, null);
			vh=new ViewHolder();
			vh.ivBtn=(ImageView) convertView.findViewById(R.id.ivBtn);
			vh.ivPoint=(ImageView) convertView.findViewById(R.id.ivPoint);
			vh.lineBlack=convertView.findViewById(R.id.lineBlack);
			vh.lineGreen=convertView.findViewById(R.id.lineGreen);
			vh.tvName=(TextView) convertView.findViewById(R.id.tvName);
			vh.ivBg=(ImageView) convertView.findViewById(R.id.ivBg);
			vh.rlytSwitch=(RelativeLayout) convertView.findViewById(R.id.rlytSwitch);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		vh.tvName.setText(settings[position]);
		// For example, position 2 has boolBtn false, so the switch parts are invisible and ivBg is
		// shown instead.
		if(boolBtn[position]){
			vh.ivBtn.setVisibility(View.VISIBLE);
			vh.lineBlack.setVisibility(View.VISIBLE);
			vh.lineGreen.setVisibility(View.VISIBLE);
			vh.ivBg.setVisibility(View.GONE);
		}else{
			vh.ivBtn.setVisibility(View.INVISIBLE);
			vh.lineBlack.setVisibility(View.INVISIBLE);
			vh.lineGreen.setVisibility(View.INVISIBLE);
			vh.ivBg.setVisibility(View.VISIBLE);
		}
		if(boolPoint[position]){
			vh.ivPoint.setVisibility(View.VISIBLE);
		}else{
			vh.ivPoint.setVisibility(View.INVISIBLE);
		}
		// A reused row shows its own switch state, not the one its last row left behind.
		vh.ivBtn.clearAnimation();
		vh.lineBlack.clearAnimation();
		// A switched-on row replays the right slide and fade-out on rebind; both fill after, so
		// the thumb stays at the right end and the state stays true.
		if(boolSwitch[position]){
			setAnimStart(position,vh.ivBtn,vh.lineBlack,getAnimRight(),getAnimHide(),true);
		}
		vh.rlytSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The thumb and black line are found inside the clicked switch layout.
				setBtnClick(position,v.findViewById(R.id.ivBtn),v.findViewById(R.id.lineBlack));
			}
		});
		vh.ivBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// From the thumb itself, both views are found through its parent.
				setBtnClick(position,((View)v.getParent()).findViewById(R.id.ivBtn),((View)v.getParent()).findViewById(R.id.lineBlack));
			}
		});
		// The ivBg listener is only set for rows 7 and 8; other rows clear what a reused view had.
		vh.ivBg.setOnClickListener(null);
		if(position==7){
			vh.ivBg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//点击意见反馈
					dialog=new DialogFeedback(cxt);
				}
			});
		}
		
		if(position==8){
			vh.ivBg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//点击关于
					settingsAct.startIntent(cxt,AboutAct.class);
				}
			});
		}
		return convertView;
	}

	/**
	 * Off goes to right slide plus fade-out and state true; on goes to left slide plus fade-in and
	 * state false.
	 */
	private void setBtnClick(int pos, View ivBtn,View line) {
		if(!boolSwitch[pos]){
			setAnimStart(pos,ivBtn,line,getAnimRight(),getAnimHide(),true);
		}else{
			setAnimStart(pos,ivBtn,line,getAnimLeft(),getAnimShow(),false);
		}		
	}

	private void setAnimStart(int pos,View ivBtn,View line,TranslateAnimation animTra, AlphaAnimation animAlp,boolean bool) {
		// The state is written before the animations start, the same way for a click and for a
		// rebind.
		boolSwitch[pos]=bool;
		ivBtn.startAnimation(animTra);
		line.startAnimation(animAlp);
	}

	
	private TranslateAnimation getAnimLeft(){
		// Slides from translateDistance back to 0, returning the thumb to its start; fill after
		// keeps the end position once it finishes.
		animLeft= new TranslateAnimation(translateDistance, 0, 0, 0);
		animLeft.setDuration(200);
		animLeft.setFillAfter(true);
		return animLeft;
	}
	
	private TranslateAnimation getAnimRight(){
		animRight= new TranslateAnimation(0,translateDistance, 0, 0);
		animRight.setDuration(200);
		animRight.setFillAfter(true);
		return animRight;
	}
	
	private AlphaAnimation getAnimShow() {
		// The fades run 400 ms, twice as long as the 200 ms slides.
		animShow=new AlphaAnimation(0, 1);
		animShow.setDuration(400);
		animShow.setFillAfter(true);
		return animShow; 
	}
	
	private AlphaAnimation getAnimHide() {
		animHide=new AlphaAnimation(1, 0);
		animHide.setDuration(400);
		animHide.setFillAfter(true);
		return animHide;
	}
	
	static class ViewHolder{
		private ImageView ivBtn;
		private ImageView ivPoint;
		private View lineBlack;
		private View lineGreen;
		private TextView tvName;
		private ImageView ivBg;
		private RelativeLayout rlytSwitch;
	}

}
