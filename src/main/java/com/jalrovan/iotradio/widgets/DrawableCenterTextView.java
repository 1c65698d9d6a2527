package com.jalrovan.iotradio.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字与左侧图片一起居中的TextView
 */
public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawableLeft = getCompoundDrawables()[0];
		if (drawableLeft != null) {
			float bodyWidth = getPaint().measureText(getText().toString()) + getCompoundDrawablePadding()
					+ drawableLeft.getIntrinsicWidth();
			canvas.translate((getWidth() - bodyWidth) / 2, 0);
		}
		super.onDraw(canvas);
	}
}
