package com.fennotra.frame.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按下时显示点击颜色的TextView
 */
public class MTextView extends TextView {

	private int clickCol;

	public MTextView(Context context) {
		super(context);
	}

	public MTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置按下时的颜色
	 */
	public void setClickCol(int colorRes) {
		clickCol = getResources().getColor(colorRes);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isPressed() && clickCol != 0) {
			canvas.drawColor(clickCol);
		}
	}
}
