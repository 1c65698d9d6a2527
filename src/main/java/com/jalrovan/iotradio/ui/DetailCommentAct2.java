/*
 * Shows a topic detail screen: a picture scaled to the screen width, the author's avatar, name,
 * date and summary, like and read counts, and a comment list in a SlideCutListView. When the list
 * reports a gesture through removeItem, the row's flag in boolMarks is toggled and three icons in
 * that row are swapped. Touches on the list also pass through a GestureDetector whose
 * FlingListener animates the tapped row's ivBtn. The header's right button and the share icon open
 * popups that are built once and reused. getData must run before initUI, because the header title
 * and the row height h come from it.
 */
package com.jalrovan.iotradio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotra.frame.utils.DisplayUtil;
import com.fennotra.frame.widgets.MScrollView;
import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.adapter.DetailCommentAdapter2;
import com.jalrovan.iotradio.utils.MPublicUtils;
import com.jalrovan.iotradio.widgets.HeaderWidget;
import com.jalrovan.iotradio.widgets.PopWindowDetailComment;
import com.jalrovan.iotradio.widgets.PopWindowShare;
import com.jalrovan.iotradio.widgets.SlideCutListView;

import net.tsz.afinal.annotation.view.ViewInject;

public class DetailCommentAct2 extends BaseAct implements SlideCutListView.RemoveListener, View.OnClickListener {
	
	@ViewInject(id=R.id.mHeaderWidget) private HeaderWidget mHeaderWidget;
	@ViewInject(id=R.id.lv) private SlideCutListView lv; //评论
	@ViewInject(id=R.id.sv) private MScrollView sv;
    
	@ViewInject(id=R.id.ivPic) private ImageView ivPic; //图片
	@ViewInject(id=R.id.ivIcon) private ImageView ivIcon; //头像
	@ViewInject(id=R.id.tvName) private TextView tvName; //姓名
	@ViewInject(id=R.id.tvDate) private TextView tvDate; //日期
	@ViewInject(id=R.id.tvSub) private TextView tvSub; //话题简介
	@ViewInject(id=R.id.ivComments) private ImageView ivComments; //点赞数的图片
	@ViewInject(id=R.id.tvComments) private TextView tvComments; //点赞数
	@ViewInject(id=R.id.ivReader) private ImageView ivReader; //阅读数的图片
	@ViewInject(id=R.id.tvReader) private TextView tvReader; //阅读数
	@ViewInject(id=R.id.tvRight) private TextView tvRight;
    
	@ViewInject(id=R.id.llytShare) private LinearLayout llytShare; //分享栏
	@ViewInject(id=R.id.ivShare) private ImageView ivShare; // 分享
	@ViewInject(id=R.id.ivLike) private ImageView ivLike; // 点赞
	@ViewInject(id=R.id.ivChar) private ImageView ivChar; // 与电台对话
	@ViewInject(id=R.id.line) private View line; //分割线
	
	@ViewInject(id=R.id.lineDot) private View lineDot; //中间点
	
	private Class<?> cls;
	private PopWindowDetailComment popWindow;
	private DetailCommentAdapter2 adapter;
	/**
	 * Mark state for list rows, indexed by position; all eight entries start false (unmarked).
	 */
	private boolean[] boolMarks = new boolean[8];
	private PopWindowShare popWindowShare;
	
	private Bitmap bitmap;
	@ViewInject(id=R.id.iconClick) private View iconClick;
	/**
	 * Row height in pixels, from DisplayUtil.dip2px(cxt, 90); onSingleTapUp divides a tap's Y by
	 * it to find the row.
	 */
	private int h;
	private FlingListener listener;
	private GestureDetector detector;
	private AlphaAnimation animAlp; //透明度动画

	private String title;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the bitmap still held in the field is recycled, and the field is then set to null
		// so the bitmap is not recycled a second time.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	protected void getData() {
		pre = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		title = getIntent().getStringExtra("title");
		h = DisplayUtil.dip2px(cxt, 90);
		
		// Fades from fully transparent to opaque in 50 ms; this one instance is reused for every
		// tap.
		animAlp = new AlphaAnimation(0, 1);
		animAlp.setDuration(50);
	}
	
	@Override
	protected void initUI() {
		setContentView(R.layout.act_detail_comment2);
		initHeader();
		initOther();
	}

	@Override
	protected void initData() {
		//加载图片
    	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic);
		// Keeps the picture's aspect ratio at full width, e.g. a 400x300 bitmap with getWidth() of
		// 1080 gives 300/400.0 × 1080 = 810 px tall.
		int h = (int) ((bitmap.getHeight() / (bitmap.getWidth() * 1.0f)) * getWidth());
		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, h);
		ivPic.setImageBitmap(bitmap);
		ivPic.setLayoutParams(lllp);
		
    	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_pic2);
    	ivIcon.setBackgroundResource(R.drawable.pic1);
    	ivIcon.setImageBitmap(bitmap);
    	
		tvName.setText("sfsf");
		tvDate.setText(MPublicUtils.getDateStr(cxt, "2015-11-11"));
		tvSub.setText("\u65b9\u5f0f\u51e4\u751f\u51e4\u662f\u5426\u6492\u53d1\u751f\u53d1\u751f\u53d1\u53d1\u6c99\u53d1\u6c99\u53d1\u53d1\u751f\u7684\u529f\u592b\u5676\u53d1\u53d1\u53d1\u53d1\u53d1\u53d1\u53d1\u9001\u65b9\u5f0f\u65b9\u5f0f\u51e4\u751f\u51e4");
		setPeopleComments("123", tvComments, ivComments);
		setPeopleComments("123", tvReader, ivReader);
	}
	
	@Override
	protected void initListener() {
		mHeaderWidget.setOnButtonClickListener(this);
		lv.setRemoveListener(this); //左右移动上面看不见的
		ivShare.setOnClickListener(this);
		ivLike.setOnClickListener(this);
		ivChar.setOnClickListener(this);
		iconClick.setOnClickListener(this);
	}
	
	private void initHeader(){
		mHeaderWidget.setLeftBtn(R.drawable.btn_back_selector, -1);
		mHeaderWidget.setRightBtn(R.drawable.btn_more_selector, "", -1);
		mHeaderWidget.setTitle(title);
	}
	
	private void initOther(){
		adapter = new DetailCommentAdapter2(this, cxt);
		lv.setLine(line, lineDot);
		lv.setAdapter(adapter);
		listener = new FlingListener();
		// Every FlingListener callback returns false, so the detector's result is false and the
		// ListView still gets each touch for its own scrolling and sliding.
		detector = new GestureDetector(cxt, listener);
		//触摸事件监听
		lv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 当listView接收到滑动事件，交给手势判断程序
				return detector.onTouchEvent(event);
			}
		});
	}
	
	/**
	 * 设置点赞，阅读，总和
	 * @param num
	 * @param tv
	 * @param iv
	 */
	private void setPeopleComments(String num, TextView tv, ImageView iv) {
		// A null or "0" count hides both the number and its icon; INVISIBLE keeps their layout
		// space so the row does not shift. Any other string, such as "123", is shown as given.
		if (num == null || num.equals("0")) {
			tv.setVisibility(View.INVISIBLE);
			iv.setVisibility(View.INVISIBLE);
		} else {
			tv.setVisibility(View.VISIBLE);
			iv.setVisibility(View.VISIBLE);
			tv.setText(num);
		}
	}
	
	@Override
	public void onClickAction() {
		// Built on first use, then reused and anchored to tvRight each time.
		if (popWindow == null) {
			popWindow = new PopWindowDetailComment(this);
		}
		popWindow.showPopupWindow(tvRight);
	}

	@Override
	public void removeItem(SlideCutListView.RemoveDirection direction, int position) {
		System.out.println(lv.isBoolMax());
		// The gesture is ignored unless the list reports isBoolMax().
		if (!lv.isBoolMax())
			return;
		if (!boolMarks[position]) {
			setMark(position, true, View.VISIBLE, View.INVISIBLE);
		} else {
			setMark(position, false, View.INVISIBLE, View.VISIBLE);
		}
	}
	
	/**
	 * vis1 goes to ivMarked and ivUnMark, vis2 goes to ivMark. Marking therefore shows the marked
	 * and unmark icons and hides the mark icon, and unmarking does the reverse. The row is looked
	 * up with lv.getChildAt(position).
	 */
	private void setMark(int position, boolean value, int vis1, int vis2){
		boolMarks[position] = value;
		lv.getChildAt(position).findViewById(R.id.ivMarked).setVisibility(vis1);
		lv.getChildAt(position).findViewById(R.id.ivMark).setVisibility(vis2);
		lv.getChildAt(position).findViewById(R.id.ivUnMark).setVisibility(vis1);
	}
	
	class FlingListener implements GestureDetector.OnGestureListener {
		
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Maps the tap to a visible row by integer division: with h = 180 px, a tap at y = 400
			// gives 400 / 180 = 2, the third child, whose ivBtn then fades in.
			lv.getChildAt((int) (e.getY() / h)).findViewById(R.id.ivBtn).startAnimation(animAlp);
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		/**
		 * A fling counts as rightward when the finger ends more than 20 px right of where it
		 * started, and leftward when it ends more than 20 px left. Both branches are empty, so the
		 * fling is left unconsumed.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			//抛的时候
			if (e2.getX() - e1.getX() > 20) {
				//                向右滑
			} else if (e1.getX() - e2.getX() > 20) {
				//                向左滑
			}
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivShare://分享
			// The share popup is created lazily and anchored to ivShare.
			if (popWindowShare == null) {
				popWindowShare = new PopWindowShare(this);
			}
			popWindowShare.showPopupWindow(ivShare);
			break;
		// The avatar overlay opens MyAct with a fixed shareName extra.
		case R.id.iconClick:
			Intent i = new Intent();
			i.setClass(cxt, MyAct.class);
			i.putExtra("shareName", "isssssss");
			startIntent(i);
			break;
		default:
			break;
		}
	}
}
