/*
 * Comment list filled from fixed parallel sample arrays of times, names, texts and icon ids, with
 * eight entries each, indexed by row position. Tapping a row's icon area opens MyAct through the
 * activity with fixed extras. The constructor also builds a GestureDetector around a
 * FlingListener, which shows a toast for long horizontal flings and for single taps.
 */
package com.jalrovan.iotradio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.ui.DetailCommentAct2;
import com.jalrovan.iotradio.ui.MyAct;

public class DetailCommentAdapter2 extends BaseAdapter {

	protected Context cxt;

	private DetailCommentAct2 detailCommentAct;
	/**
	 * The time, name, sub and icon arrays are read at the same index, so each must be at least as
	 * long as name, which sets the count.
	 */
	private String[] time = { "2015-01-14 10:11", "2015-01-13 10:11", "2015-01-10 10:11", "2014-01-14 10:11", "2015-01-14 10:11",
			"2015-01-13 10:11", "2015-01-10 10:11", "2014-01-14 10:11" };
	private String[] name = { "身边的神秘人", "民族", "天天坐地铁", "小胡同", "身边的神秘人", "民族", "天天坐地铁", "小胡同" };
	private String[] sub = {
			"无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院",
			"每周聚会每周聚会每周聚会",
			"123123123123123",
			"",
			"无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院",
			"每周聚会每周聚会每周聚会",
			"123123123123123",
			"" };
	private int[] icon = { R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic1, R.drawable.pic2,
			R.drawable.pic3, R.drawable.pic4 };

	public void setData() {
		notifyDataSetChanged();
	}

	private GestureDetector detector;

	private FlingListener listener;

	public DetailCommentAdapter2(DetailCommentAct2 detailCommentAct, Context cxt) {
		this.cxt = cxt;
		this.detailCommentAct = detailCommentAct;
		clear();
		bitmap = BitmapFactory.decodeResource(cxt.getResources(), R.drawable.bg_pic2);
		listener = new FlingListener();
		detector = new GestureDetector(cxt, listener);
	}

	@Override
	public int getCount() {
		// Name is initialised inline, so this returns its length of 8 unless the field is
		// replaced.
		return name != null ? name.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return name[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			// The context field is replaced by the parent's context on each fresh inflation. The
			// tap handler and toasts use that context.
			cxt = parent.getContext();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_comment, parent, false);
			holder = new ViewHolder();

			holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.iconClick = convertView.findViewById(R.id.iconClick);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			holder.tvFloor = (TextView) convertView.findViewById(R.id.tvFloor);
			holder.tvSub = (TextView) convertView.findViewById(R.id.tvSub);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The position indexes all four arrays directly, with no bounds check of its own.
		holder.tvName.setText(name[position]);
		holder.tvSub.setText(sub[position]);
		holder.tvDate.setText(time[position]);
		holder.ivIcon.setBackgroundResource(icon[position]);
		holder.ivIcon.setImageBitmap(bitmap);
		holder.tvFloor.setText(new StringBuilder().append(position + 1).append(detailCommentAct.getString(R.string.floor)).toString());
		// The listener is reset on every bind so a recycled row never keeps a stale handler.
		holder.iconClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The extras are constant, so every row opens the same page content whichever
				// position was tapped.
				Intent i = new Intent();
				i.setClass(cxt, MyAct.class);
				i.putExtra("shareName", "小小");
				i.putExtra("sign", "");
				detailCommentAct.startIntent(i);
			}
		});

		return convertView;
	}

	private void clear() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	private Bitmap bitmap;

	static class ViewHolder {
		TextView tvName, tvDate, tvSub, tvFloor;
		ImageView ivIcon, ivBtn;
		View iconClick;
	}

	class FlingListener implements GestureDetector.OnGestureListener {
		/**
		 * The holder is only stored and returned through the accessors. None of the gesture
		 * callbacks read it.
		 */
		ViewHolder holder;

		public ViewHolder getHolder() {
			return holder;
		}

		public void setHolder(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A fling of more than 20 pixels to the right shows the first toast, and more than 20
			// to the left shows the second. For example, from x 100 to x 150 takes the first
			// branch, while travel within 20 either way shows nothing.
			if (e2.getX() - e1.getX() > 20)
				Toast.makeText(cxt, "左滑", 3000).show();
			else if (e1.getX() - e2.getX() > 20)
				Toast.makeText(cxt, "右滑", 3000).show();
			// Returning false reports the fling as not consumed.
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Every single tap shows a toast. Returning false leaves the event unconsumed.
			Toast.makeText(cxt, "点击item", 3000).show();
			return false;
		}
	}

}
