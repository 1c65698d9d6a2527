package com.fennotra.frame.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按下时显示点击颜色的ImageView
 */
public class MImageView extends ImageView {

	private int clickCol;

	public MImageView(Context context) {
		super(context);
	}

	public MImageView(Context context, AttributeSet attrs) {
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
