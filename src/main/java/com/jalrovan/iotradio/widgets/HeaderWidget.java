/*
 * A title bar view that inflates the header layout into itself, sizes it to the header's natural
 * height and passes taps on the left image button and the right text button to one
 * OnButtonClickListener as back and action events. Callers set the title and each button's
 * background, text, pressed colour and visibility after construction. Taps that arrive before a
 * listener is set are ignored.
 */
package com.jalrovan.iotradio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennotra.frame.widgets.MImageView;
import com.fennotra.frame.widgets.MTextView;
import com.jalrovan.iotradio.R;

public class HeaderWidget extends FrameLayout {

    private LayoutInflater mInflater;
    private MImageView ivLeftBtn;
    private TextView tvTitle;
    private MTextView tvRightBtn;
    private OnButtonClickListener listener;

    /**
     * Receives both header taps. Each click reads the listener field at that moment, so it can be
     * replaced or set to null at any time.
     */
    public interface OnButtonClickListener {
        void onClickBack();

        void onClickAction();
    }

    public HeaderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderWidget(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by all three constructors. The header is inflated with attachToRoot false, so it gets
     * its layout params from its parent without being added. It is then measured by hand, because
     * this frame has not been laid out yet, and added with the measured height.
     */
    private void init() {
        mInflater = LayoutInflater.from(getContext());
        View header = mInflater.inflate(R.layout.layout_header, this, false);

        ivLeftBtn = (MImageView) header.findViewById(R.id.ivLeft);
        tvTitle = (TextView) header.findViewById(R.id.tvTitle);
        tvRightBtn = (MTextView) header.findViewById(R.id.tvRight);

        // Measuring first makes getMeasuredHeight valid below; otherwise it would read 0 and the
        // header would collapse.
        measureView(header);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, header.getMeasuredHeight());
        addView(header, p);

        ivLeftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickBack();
                }
            }
        });

        tvRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickAction();
                }
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * -1 means "not given" for both int arguments. resid -1 sets the background colour to
     * R.color.transparent, and clickCol -1 keeps the current pressed colour. For example,
     * setRightBtn(-1, "Save", -1) shows the button with that background colour and the text Save.
     */
    public void setRightBtn(int resid, CharSequence text, int clickCol) {
        tvRightBtn.setVisibility(View.VISIBLE);
        if (resid != -1) {
            tvRightBtn.setBackgroundResource(resid);
        } else {
            tvRightBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        tvRightBtn.setText(text);
        if (clickCol != -1) {
            tvRightBtn.setClickCol(clickCol);
        }
    }

    public void setRightBtnTxt(CharSequence text) {
        tvRightBtn.setText(text);
    }

    /**
     * GONE frees the button's space in the header, unlike INVISIBLE.
     */
    public void setRightBtnVisible(boolean isVisible) {
        if (isVisible) {
            tvRightBtn.setVisibility(View.VISIBLE);
        } else {
            tvRightBtn.setVisibility(View.GONE);
        }
    }

    public void setLeftBtnVisible(boolean isVisible) {
        if (isVisible) {
            ivLeftBtn.setVisibility(View.VISIBLE);
        } else {
            ivLeftBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Builds measure specs from the child's own layout params, falling back to match-parent width
     * and wrap-content height when it has none.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // The parent spec of 0 is UNSPECIFIED with size 0. A fixed width therefore yields EXACTLY
        // that width, and match or wrap yield UNSPECIFIED, so the width never limits the measured
        // height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive pixel height is exact. MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail this
        // test and measure UNSPECIFIED, so the child reports its content height; a height resolved
        // to 144 px measures exactly 144.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Unlike setRightBtn, a drawable of -1 leaves the current background in place instead of
     * replacing it, and the button is made visible in either case.
     */
    public void setLeftBtn(int drawable, int clickCol) {
        if (drawable != -1) {
            ivLeftBtn.setBackgroundResource(drawable);
        }
        ivLeftBtn.setVisibility(View.VISIBLE);
        if (clickCol != -1) {
            ivLeftBtn.setClickCol(clickCol);
        }
    }

}
