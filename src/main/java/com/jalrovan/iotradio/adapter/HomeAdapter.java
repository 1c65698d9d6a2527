/*
 * Fills a list with eight fixed rows built from parallel arrays of icons, counts and names,
 * inflating item_home only when no recycled view is given and caching its child views in a
 * ViewHolder stored as the view's tag. getView picks one of two layouts by position (row 0 versus
 * the rest), fills the counts through setPeopleComments and binds the row's button to open one of
 * two screens with the row's name as the "title" extra. The holder field is shared between getView
 * and setShowUI, so setShowUI relies on getView having set it for the row being bound. The click
 * handler casts the context to Activity to start the screen and set its transition.
 */
package com.jalrovan.iotradio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.ui.ChatAct;
import com.jalrovan.iotradio.ui.DetailCommentAct2;

public class HomeAdapter extends BaseAdapter {
	
	/**
	 * Reassigned on every getView call; setShowUI reads it instead of taking a parameter.
	 */
	private ViewHolder holder;
	private int[] icon = { R.drawable.pic1, R.drawable.pic2, R.drawable.pic3,
			R.drawable.pic4, R.drawable.pic1, R.drawable.pic2, R.drawable.pic3,
			R.drawable.pic4 };
	/**
	 * The arrays are indexed by position and must be at least as long as name, since getCount
	 * returns name.length; a "0" entry hides that count.
	 */
	private String[] people = { "07", "28", "0", "100", "07", "28", "0", "100" };
	private String[] comments = { "0", "200", "1.3万", "909", "0", "200", "1.3万", "909" };
	private String[] name = { "身边的神秘人", "民族", "天天坐地铁", "小胡同", "身边的神秘人",
			"民族", "天天坐地铁", "小胡同" };

	private Context cxt;

	public HomeAdapter(Context cxt) {
		this.cxt = cxt;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(
					parent.getContext()).inflate(R.layout.item_home, null);
			holder = new ViewHolder();
			holder.ivPic = (ImageView) convertView
					.findViewById(R.id.ivPic);
			holder.ivPeople = (ImageView) convertView
					.findViewById(R.id.ivPeople);
			holder.ivComments = (ImageView) convertView
					.findViewById(R.id.ivComments);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tvName);
			holder.tvComments = (TextView) convertView
					.findViewById(R.id.tvComments);
			holder.tvPeople = (TextView) convertView
					.findViewById(R.id.tvPeople);
			holder.tvChannel = (TextView) convertView
					.findViewById(R.id.tvChannel);
			holder.ivBtn = (ImageView) convertView
					.findViewById(R.id.ivBtn);
			convertView.setTag(holder);
		} 
		// Reads the tag for fresh and recycled views alike; for a fresh view it is the holder just
		// stored.
		holder = (ViewHolder) convertView.getTag();
		// Row 0 shows the channel label and hides name and comments;
		// other rows do the reverse. Both branches set every view, so a reused row keeps no state
		// from before.
		if(position==0){
			setShowUI(View.VISIBLE,View.INVISIBLE);
		}else{
			setShowUI(View.GONE,View.VISIBLE);
			holder.tvName.setText(name[position]);
			setPeopleComments(comments[position], holder.tvComments,holder.ivComments);
		}
		
		// The people count is bound for every row, row 0 included.
		setPeopleComments(people[position], holder.tvPeople,holder.ivPeople);
		holder.ivPic.setBackgroundResource(icon[position]);
		
		holder.ivBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// position is final so the listener keeps its own row; a new listener is set on
				// each bind, so a reused view opens the screen for its current row.
				Intent i=new Intent();
				if(position==0){
					//频道
					i.setClass(cxt, ChatAct.class);
				}else{
					//电台
					i.setClass(cxt, DetailCommentAct2.class);
				}
				// Row 0 also sends name[0] as the title, though its name view is hidden.
				i.putExtra("title", name[position]);
				((Activity)cxt).startActivity(i);
				((Activity)cxt).overridePendingTransition(R.anim.enter_right_in,R.anim.enter_left_out);
			}
		});
		return convertView;
	}
	
	/**
	 * Visibility values are View constants.
	 */
	private void setShowUI(int visChannel,int visUI) {
		holder.tvChannel.setVisibility(visChannel);
		holder.tvComments.setVisibility(visUI);
		holder.ivComments.setVisibility(visUI);
		holder.tvName.setVisibility(visUI);
	}

	/**
	 * Hides both views when str is null or exactly "0" and shows the text otherwise; the check
	 * compares strings, so people[2] "0" hides its count while people[0] "07" is shown as "07".
	 */
	private void setPeopleComments(String str,TextView t,ImageView iv) {
		if(str==null||str.equals("0")){
			t.setVisibility(View.INVISIBLE);
			iv.setVisibility(View.INVISIBLE);
		}else{
			t.setVisibility(View.VISIBLE);
			iv.setVisibility(View.VISIBLE);
			t.setText(str);
		}
	}

	@Override
	public int getCount() {
		return name.length;
	}

	@Override
	public Object getItem(int position) {
		return name[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	class ViewHolder {
		ImageView ivPic, ivPeople, ivComments,ivBtn;
		TextView tvName, tvComments, tvPeople,tvChannel;
	}


}
