/*
 * Shows a list of comment beans, each wrapped in a swipeable SlideView row that carries the
 * activity's slide and show-click listeners. Each bind writes the bean's fields and numbers the
 * floor from the position. It also links the bean to the row currently showing it. The mark button
 * toggles the bean's mark flag together with its icons. The list is kept by reference, so setData
 * only notifies, and callers change the list in place before calling it.
 */
package com.jalrovan.iotradio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.bean.DetailCommentBean;
import com.jalrovan.iotradio.ui.DetailCommentAct2;
import com.jalrovan.iotradio.widgets.SlideView;

import java.util.List;

public class DetailCommentAdapter extends BaseAdapter {

	protected Context cxt;

	private DetailCommentAct2 detailCommentAct;
	private List<DetailCommentBean> detailCommentBeans;

	public void setData() {
		notifyDataSetChanged();
	}

	private SlideView.OnSlideListener listener;
	private SlideView.OnShowClickListener onShowClickListener;

	public DetailCommentAdapter(DetailCommentAct2 detailCommentAct, Context cxt,
			List<DetailCommentBean> detailCommentBeans, SlideView.OnSlideListener listener,
			SlideView.OnShowClickListener onShowClickListener) {
		this.cxt = cxt;
		this.detailCommentAct = detailCommentAct;
		this.detailCommentBeans = detailCommentBeans;
		this.listener = listener;
		this.onShowClickListener = onShowClickListener;
		clear();
		// A single placeholder bitmap is shared as the foreground image over each row's own icon
		// background.
		bitmap = BitmapFactory.decodeResource(cxt.getResources(), R.drawable.bg_pic);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return detailCommentBeans != null ? detailCommentBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return detailCommentBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SlideView slideView;
		ViewHolder holder;

		if (convertView == null) {
			// The context is replaced by the parent's context on each fresh inflation.
			cxt = parent.getContext();
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_comment, parent, false);

			slideView = new SlideView(cxt, position);
			slideView.setContentView(itemView);
			slideView.OnShowClickListener(onShowClickListener);
			// Child views are found through the SlideView, which contains the inflated item
			// layout.
			holder = new ViewHolder(slideView);
			slideView.setOnSlideListener(listener);
			slideView.setTag(holder);
		} else {
			// Every view this adapter returns is a SlideView, so a convertView can be cast back to
			// one.
			slideView = (SlideView) convertView;
			holder = (ViewHolder) slideView.getTag();
		}
		final DetailCommentBean bean = detailCommentBeans.get(position);
		// The bean is pointed at the row that shows it now. shrink is called on each bind, so a
		// reused row starts the same way whatever the previous bean left behind.
		bean.slideView = slideView;
		bean.slideView.shrink();

		holder.tvName.setText(bean.name);
		holder.tvSub.setText(bean.sub);
		holder.tvDate.setText(bean.time);
		holder.ivIcon.setBackgroundResource(bean.icon);
		holder.ivIcon.setImageBitmap(bitmap);
		// The mark icons follow the bean on every bind, so a recycled row shows this comment's mark.
		holder.ivMark.setBackgroundResource(bean.boolMark ? R.drawable.icon_unmark : R.drawable.icon_mark);
		holder.ivMarked.setVisibility(bean.boolMark ? View.VISIBLE : View.INVISIBLE);
		// The floor number is the position plus one followed by the floor string. For example,
		// position 0 gives "1" and then the string.
		holder.tvFloor.setText(new StringBuilder().append(position + 1).append(detailCommentAct.getString(R.string.floor)).toString());
		holder.ivMark.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The click handler scrolls the bean's current row back to offset 0 before it
				// toggles the mark.
				bean.slideView.smoothScrollTo(0, 0);
				// The mark state lives in the bean, so it survives recycling.
				if(!bean.boolMark){
					holder.ivMark.setBackgroundResource(R.drawable.icon_unmark);
					holder.ivMarked.setVisibility(View.VISIBLE);
					bean.boolMark = true;
				}else{
					holder.ivMark.setBackgroundResource(R.drawable.icon_mark);
					holder.ivMarked.setVisibility(View.INVISIBLE);
					bean.boolMark = false;
				}
			}
		});

		return slideView;
	}

	/**
	 * Bitmap is still null when the constructor calls this, so nothing is recycled there.
	 */
	private void clear() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	private Bitmap bitmap;

	private static class ViewHolder {
		TextView tvName, tvDate, tvSub, tvFloor;
		ImageView ivIcon;
		ImageView ivMark;
		ImageView ivMarked;
		View lineDot;

		/**
		 * Looks up every child view once per created row. Binds reuse these references.
		 */
		ViewHolder(View view) {
			ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
			ivMark = (ImageView) view.findViewById(R.id.ivBtnMark);
			ivMarked = (ImageView) view.findViewById(R.id.ivMarked);
			tvDate = (TextView) view.findViewById(R.id.tvDate);
			tvFloor = (TextView) view.findViewById(R.id.tvFloor);
			tvSub = (TextView) view.findViewById(R.id.tvSub);
			tvName = (TextView) view.findViewById(R.id.tvName);
			lineDot = view.findViewById(R.id.lineDot);
		}
	}
}
