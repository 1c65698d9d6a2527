/*
 * Vertical scroll view that passes mostly horizontal drags to its children and pins every scrollTo
 * request to vertical offset 0. On a down event, onInterceptTouchEvent resets the drag totals.
 * Each move event then adds to them.
 */
package com.fennotra.frame.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MScrollView extends ScrollView {

	@Override
	public void scrollTo(int x, int y) {
		// The requested x is kept and y is always replaced by 0, so a scrollTo call can never
		// leave the view scrolled down.
		super.scrollTo(x, 0);
	}

	public MScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setPre(context);
	}

	public MScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPre(context);
	}

	public MScrollView(Context context) {
		super(context);
		setPre(context);
	}
	
	private SharedPreferences pre;

	private void setPre(Context context) {
		pre = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new gesture starts both totals at zero, so earlier drags don't count toward this
			// one.
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			// Totals add absolute steps, so back-and-forth motion still counts. For example, moves
			// of (+5,+2) then (-4,+1) give x 9 and y 3, and the event is not intercepted. Equal
			// totals fall through to ScrollView's own decision.
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;
			// mostly horizontal movement is left to the children
			if (xDistance > yDistance)
				return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private float xDistance, yDistance, xLast, yLast;


}
