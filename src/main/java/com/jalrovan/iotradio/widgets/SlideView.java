package com.jalrovan.iotradio.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 可左右滑开的列表行
 */
public class SlideView extends LinearLayout {

	public static final int SLIDE_STATUS_OFF = 0;
	public static final int SLIDE_STATUS_ON = 2;

	public interface OnSlideListener {
		void onSlide(View view, int status);
	}

	public interface OnShowClickListener {
		void onShowClick(int position);
	}

	private final int position;
	private final Scroller mScroller;
	private OnSlideListener mOnSlideListener;
	private OnShowClickListener mOnShowClickListener;
	private float mLastX;

	public SlideView(Context context, int position) {
		super(context);
		this.position = position;
		mScroller = new Scroller(context);
	}

	public void setContentView(View view) {
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void OnShowClickListener(OnShowClickListener listener) {
		mOnShowClickListener = listener;
	}

	public void setOnSlideListener(OnSlideListener listener) {
		mOnSlideListener = listener;
	}

	/**
	 * 收起
	 */
	public void shrink() {
		if (getScrollX() != 0) {
			smoothScrollTo(0, 0);
		}
	}

	public void smoothScrollTo(int destX, int destY) {
		mScroller.startScroll(getScrollX(), getScrollY(), destX - getScrollX(), destY - getScrollY(), 200);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int max = getWidth() / 4;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int x = (int) (getScrollX() + mLastX - event.getX());
			scrollTo(Math.max(0, Math.min(max, x)), 0);
			mLastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			boolean open = getScrollX() > max / 2;
			smoothScrollTo(open ? max : 0, 0);
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, open ? SLIDE_STATUS_ON : SLIDE_STATUS_OFF);
			}
			if (open && mOnShowClickListener != null) {
				mOnShowClickListener.onShowClick(position);
			}
			break;
		}
		return true;
	}
}
