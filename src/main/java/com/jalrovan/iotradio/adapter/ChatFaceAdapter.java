/*
 * Adapter that shows an array of drawable resource ids as face icons. A tap reports its position
 * to an optional listener.
 */
package com.jalrovan.iotradio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fennotra.frame.widgets.MImageView;
import com.jalrovan.iotradio.R;

public class ChatFaceAdapter extends BaseAdapter {
	
	private int[] faces;
	private LayoutInflater mInflater;

	private Context cxt;
	
	private OnClickShareListener listener;
	
	public void setOnShareClickListener(
			OnClickShareListener listener) {
		this.listener = listener;
	}
	
	public ChatFaceAdapter(Context context, int[] ids) {
		cxt = context;
		faces = ids;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return faces.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the resource id boxed as an Integer.
		return faces[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {

		ViewHolder viewHolder = null;

		if (convertView == null) {

			convertView = mInflater.inflate(
					R.layout.item_chat_face, null);

			viewHolder = new ViewHolder();
			viewHolder.ivFace = (MImageView) convertView.findViewById(R.id.ivFace);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A recycled view still carries the previous position's image and click handler. That is
		// why the background, click colour and listener are all reset on every bind.
		viewHolder.ivFace.setBackgroundResource(faces[position]);
		viewHolder.ivFace.setClickCol(R.color.gray_click);
		viewHolder.ivFace.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so it can be set after the adapter is built.
				// While it is null, taps do nothing.
				if(listener != null){
					listener.onClickPosition(position);
				}
			}
		});
		return convertView;
	}
	
	public static interface OnClickShareListener{
		void onClickPosition(int position);
	}

	static class ViewHolder {
		private MImageView ivFace;
	}

}
