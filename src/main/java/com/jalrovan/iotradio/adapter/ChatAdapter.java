/*
 * Binds chat message beans to list rows, using two row layouts chosen by the bean's message type.
 * A bean with a picture path shows the decoded picture, and tapping it opens the large picture
 * through the chat activity. Any other bean shows its text after expression codes are converted.
 * The constructor prepares a half-size decode option, a shared placeholder bitmap and one
 * fixed-width layout parameter that every bubble container reuses.
 */
package com.jalrovan.iotradio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.bean.ChatMsgBean;
import com.jalrovan.iotradio.ui.ChatAct;
import com.jalrovan.iotradio.ui.ShowPicAct;
import com.jalrovan.iotradio.utils.ExpressionUtil;
import com.jalrovan.iotradio.widgets.DrawableCenterTextView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ChatAdapter extends BaseAdapter {

	private static final String TAG = ChatAdapter.class.getSimpleName();
	private List<ChatMsgBean> coll;
	private LayoutInflater mInflater;

	private FinalBitmap mFb;
	private Context cxt;
	private ChatAct chatAct;

	private String picPath;

	private LinearLayout.LayoutParams lllp;

	public ChatAdapter(Context context, ChatAct chatAct, List<ChatMsgBean> list, int width) {
		cxt = context;
		mFb = FinalBitmap.create(cxt);
		coll = list;
		this.chatAct = chatAct;
		mInflater = LayoutInflater.from(context);
		opt = new BitmapFactory.Options();
		// A sample size of 2 decodes pictures at half width and half height, so each uses a
		// quarter of the pixels.
		opt.inSampleSize = 2;
		// At construction both bitmaps are still null, so this call changes nothing here.
		clear();
		bitmap = BitmapFactory.decodeResource(cxt.getResources(), R.drawable.bg_pic2);
		// Bubbles get two thirds of the given width. For example, 1080 becomes 720.
		this.width = (int) (width/1.5);
		lllp = new LinearLayout.LayoutParams(this.width, LinearLayout.LayoutParams.WRAP_CONTENT);
		
	}
	
	private int width;

	@Override
	public int getCount() {
		return coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		ChatMsgBean entity = coll.get(position);
		// A true type maps to view type 0 and false to 1. With getViewTypeCount returning 2, the
		// list only hands back a convertView inflated for the same type, so the cached holder
		// matches the layout.
		return entity.getMsgType() ? IMsgViewType.IMVT_COM_MSG : IMsgViewType.IMVT_TO_MSG;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	private BitmapFactory.Options opt;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatMsgBean entity = coll.get(position);
		boolean isComMsg = entity.getMsgType();
		ViewHolder viewHolder = null;

		if (convertView == null) {

			if (isComMsg)
				convertView = mInflater.inflate(R.layout.item_chat_left, null);
			else
				convertView = mInflater.inflate(R.layout.item_chat_right, null);

			viewHolder = new ViewHolder();
			viewHolder.tvContent = (DrawableCenterTextView) convertView.findViewById(R.id.tvChat);
			viewHolder.ivUserHead = (ImageView) convertView.findViewById(R.id.ivIcon);
			viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
			viewHolder.rlytRight = (RelativeLayout)convertView.findViewById(R.id.rlytRight);
			viewHolder.rlytLeft = (RelativeLayout)convertView.findViewById(R.id.rlytLeft);

			viewHolder.isComMsg = isComMsg;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (isComMsg){
			viewHolder.rlytLeft.setLayoutParams(lllp);
		}else{
			viewHolder.rlytRight.setLayoutParams(lllp);
		}

		// The path lives in a field that each bind overwrites, so it only holds the row bound
		// last.
		picPath = entity.getPic();
		// A null or empty path selects the text branch.
		if (picPath != null && picPath.length() > 0) {
			setContentShow(viewHolder.tvContent, viewHolder.ivPic, View.GONE, View.VISIBLE);
			// The file is decoded on every bind, including rebinds of recycled rows.
			setPic(viewHolder.ivPic, position, 
					BitmapFactory.decodeFile(picPath, opt)
					);
		} else {
			setContentShow(viewHolder.tvContent, viewHolder.ivPic, View.VISIBLE, View.GONE);
			// expression codes f000-f099 and f100-f107
			String zhengze = "f0[0-9]{2}|f10[0-7]";
			try {
				// If conversion throws, the exception is only printed. A recycled row then keeps
				// the text of the message it showed before.
				SpannableString spannableString = ExpressionUtil.getExpressionString(cxt, entity.getText(), zhengze);
				viewHolder.tvContent.setText(spannableString);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only text rows of the true type set the avatar. Picture rows leave whatever the
			// recycled view held.
			if (isComMsg) {
				viewHolder.ivUserHead.setImageBitmap(bitmap);
				viewHolder.ivUserHead.setBackgroundResource(R.drawable.pic1);
			}
		}
		return convertView;
	}

	private void setPic(ImageView iv, final int pos, Bitmap bmp) {
		iv.setImageBitmap(bmp);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(cxt, ShowPicAct.class);
				// The bean is looked up by position when the tap happens, so it reads whatever is
				// at that index at click time.
				i.putExtra("path", coll.get(pos).getPicBig());
				chatAct.startIntent(i);
			}
		});
	}

	private void setContentShow(TextView tv, ImageView pic, int alpTxt, int alpPic) {
		tv.setVisibility(alpTxt);
		pic.setVisibility(alpPic);
	}

	private void clear() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
			bitmapPic.recycle();
			bitmapPic = null;
		}
	}

	private Bitmap bitmap;
	private Bitmap bitmapPic;

	public static interface IMsgViewType {
		public static final int IMVT_COM_MSG = 0;
		public static final int IMVT_TO_MSG = 1;
	}

	static class ViewHolder {
		private DrawableCenterTextView tvContent;
		private ImageView ivUserHead;
		private ImageView ivPic; // pic
		private boolean isComMsg = true;
		private RelativeLayout rlytRight;
		private RelativeLayout rlytLeft;
	}

}
