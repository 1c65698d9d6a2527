/*
 * Lists the eight names in item_people rows, each with its icon array entry as the background and
 * one bitmap, decoded from bg_pic3 in the constructor, drawn as the image over it. getCount
 * follows the name array, and setData asks the list to rebind its rows. The delete button in every
 * row gets one shared listener, onDel.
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

public class PeopleAdapter extends BaseAdapter{
	/**
	 * Decoded once and shared by every row.
	 */
	private Bitmap bitmap;
	
	private String type;
	
	private String[] time = { "2015-01-14", "2015-01-13", "2015-01-10",
			"2014-01-14", "2015-01-14", "2015-01-13", "2015-01-10", "2014-01-14" };
	private String[] channel = { "#01", "#02", "#03", "#04", "#01", "#02",
			"#03", "#04" };
	private String[] name = { "身边的神秘人", "民族", "天天坐地铁", "小胡同", "身边的神秘人", "民族",
			"天天坐地铁", "小胡同" };
	private String[] sub = new String[] {
			"无论你在咖啡馆还是电影院"+ 
			"无论你在咖啡馆还是电影院"+ 
			"无论你在咖啡馆还是电影院"+
			"无论你在咖啡馆还是电影院", 
			"每周聚会"+ 
			"每周聚会"+ 
			"每周聚会",
			 "123123123123123", 
			 "",
			"无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院",
			 "每周聚会每周聚会每周聚会", "123123123123123", ""};
	private int[] icon = { R.drawable.pic1, R.drawable.pic2, R.drawable.pic3,
			R.drawable.pic4, R.drawable.pic1, R.drawable.pic2, R.drawable.pic3,
			R.drawable.pic4 };
	private String[] people = { "07", "28", "0", "100", "07", "28", "0", "100" };
	private String[] comments = { "0", "200", "1.3万", "909", "0", "200", "1.3万", "909" };
	
	private int layout;
	
    protected Context cxt;
	
	public PeopleAdapter(Context cxt) {
		this.cxt=cxt;
		// clear() recycles the bitmap only when one is held and not yet recycled; here it runs
		// before the decode.
		clear();
		bitmap = BitmapFactory.decodeResource(cxt.getResources(), R.drawable.bg_pic3);
	}
	
	public void setData() {
		
		// No data is changed; this only makes the list rebind its visible rows.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null != name ? name.length : 0;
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
		ViewHolder holder = null;
		if (convertView == null) {
			// When a new row is inflated, cxt is replaced by the parent's context.
			cxt = parent.getContext();
			// Passing parent with false takes layout params from the list without attaching the
			// row to it.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people, parent, false);
			holder = new ViewHolder();
			holder.ivBtnIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.ivBtnDel = (ImageView) convertView.findViewById(R.id.ivBtnDel);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvName.setText(name[position]);
		// The per-row icon is the background, and the shared bitmap sits on top of it as the
		// image.
		holder.ivBtnIcon.setBackgroundResource(icon[position]);
		holder.ivBtnIcon.setImageBitmap(bitmap);
		// The same onDel instance is set on every row.
		holder.ivBtnDel.setOnClickListener(onDel);
		return convertView;
	}

	private View.OnClickListener onDel = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}

	};

	private void clear() {
		if (null != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
			// Nulling after recycle makes a second clear() call do nothing.
			bitmap = null;
		}
	}

	static class ViewHolder {
		ImageView ivBtnIcon;
		ImageView ivBtnDel;
		TextView tvName;
	}

}
