/*
 * Supplies the rows of a sidebar list in one of two modes chosen by the type string. "channel"
 * rows show a channel tag plus people and comment counts; any other type shows a formatted date
 * and one shared decoded bitmap. Every row is read from the parallel in-class arrays at the same
 * position index. A single boolShowDel flag, set by a long-press or cleared by a tap on any row's
 * background, fades a delete/play button in or out on every row at the next redraw.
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
import com.jalrovan.iotradio.ui.HomeAct;
import com.jalrovan.iotradio.utils.MPublicUtils;
import com.jalrovan.iotradio.widgets.Anim;

/**
 * @Description 侧边栏列表(频道/人)
 **/

public class SidebarAdapter extends BaseAdapter {

    /**
     * Replaced with the parent's context the first time a row is inflated; getView uses it for
     * date formatting, and setLayout uses it to decode the bitmap.
     */
    protected Context cxt;
    private HomeAct homeAct;
    /**
     * Only CHANNEL decides the layout and the binding; PEOPLE is checked only in the button
     * animations, so a type matching neither gets people rows without the date fades.
     */
    private final String CHANNEL = "channel", PEOPLE = "people";
    private String type;
    /**
     * boolShowDel is shared by all rows, so a single true value shows the delete button on every
     * row once the list redraws.
     */
    private boolean boolShowDel = false, boolFst = false;
    private int layout;
    /**
     * Decoded once in setLayout for non-channel types and drawn as the icon image of every row.
     */
    private Bitmap bitmap;

    /**
     * Order matters: setLayout reads type and cxt, so both are assigned before it runs.
     */
    public SidebarAdapter(HomeAct homeAct, Context cxt, String type) {
        this.cxt = cxt;
        this.type = type;
        this.homeAct = homeAct;
        clear();
        setLayout();
    }

    public boolean isBoolShowDel() {
        return boolShowDel;
    }

    /**
     * Changing the flag triggers notifyDataSetChanged, so every visible row reruns getView and
     * fades its button in or out.
     */
    public void setBoolShowDel(boolean boolShowDel) {
        this.boolShowDel = boolShowDel;
        notifyDataSetChanged();
    }

    /**
     * Only asks for a redraw; the rows come from the fixed arrays below.
     */
    public void setData() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count follows name alone, and the other arrays are read at the same index, so
        // each must be at least as long as name (all hold 8 here).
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
        // For a new row, the layout chosen in setLayout is inflated and its child views are cached
        // in a ViewHolder stored as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            cxt = parent.getContext();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(layout, parent, false);
            holder = new ViewHolder();

            // Channel layouts have counts and a channel tag, while people layouts have only the
            // date view, so tvDate stays null on channel rows.
            if (type.equals(CHANNEL)) {
                holder.ivComments = (ImageView) convertView.findViewById(R.id.ivComments);
                holder.tvComments = (TextView) convertView.findViewById(R.id.tvComments);
                holder.ivPeople = (ImageView) convertView.findViewById(R.id.ivPeople);
                holder.tvPeople = (TextView) convertView.findViewById(R.id.tvPeople);
                holder.tvChannel = (TextView) convertView.findViewById(R.id.tvChannel);
            } else {
                holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            }
            holder.ivDot = (ImageView) convertView.findViewById(R.id.ivDot);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvSub = (TextView) convertView.findViewById(R.id.tvSub);
            holder.ivBtnDel = (ImageView) convertView.findViewById(R.id.ivBtnDel);
            holder.ivBtnBg = (ImageView) convertView.findViewById(R.id.ivBtnBg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // 删除动画
        holder.ivBtnBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long-press sets the shared flag and redraws, so the button appears on every
                // row, not just the pressed one.
                boolShowDel = true;
                notifyDataSetChanged();
                return false;
            }
        });
        holder.ivBtnBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain tap hides the buttons on all rows again.
                setBoolShowDel(false);
            }
        });
        // 隐藏删除/播放
        if (holder.ivBtnDel.getVisibility() == View.VISIBLE) {
            // A button left visible by an earlier bind fades out first; people rows also fade
            // their date back in.
            if (type.equals(PEOPLE)) {
                holder.ivBtnDel.setAnimation(Anim.animAlpHide(200));
                holder.tvDate.setAnimation(Anim.animAlpShow(400));
            } else holder.ivBtnDel.setAnimation(Anim.animAlpHide(400));
            holder.ivBtnDel.setVisibility(View.GONE);
        }
        // 显示删除/播放
        if (boolShowDel) {
            // With the flag on, people rows fade the date out while the button fades in over it;
            // because the hide step ran first, an already shown button goes GONE and then VISIBLE
            // again in the same bind.
            if (type.equals(PEOPLE)) holder.tvDate.setAnimation(Anim.animAlpHide(200));

            holder.ivBtnDel.setAnimation(Anim.animAlpShow(400));
            holder.ivBtnDel.setVisibility(View.VISIBLE);
        }

        // The dot is reset first, so recycled views that once showed row 0 lose the highlight.
        holder.ivDot.setBackgroundResource(0);
        if (position == 0) holder.ivDot.setBackgroundResource(R.drawable.icon_dot_highlight);

        holder.tvName.setText(name[position]);
        holder.tvSub.setText(sub[position]);
        holder.ivIcon.setBackgroundResource(icon[position]);

        if (type.equals(CHANNEL)) {
            holder.tvChannel.setText(channel[position]);
            setPeopleComments(people[position], holder.tvPeople, holder.ivPeople);
            setPeopleComments(comments[position], holder.tvComments, holder.ivComments);
        } else {
            // For row 0 the string "2015-01-14" and the context are passed to
            // MPublicUtils.getDateStr, which produces the shown text.
            holder.tvDate.setText(MPublicUtils.getDateStr(cxt, time[position]));
            // The same bitmap is set as the image on every row, on top of the per-row background
            // taken from icon.
            holder.ivIcon.setImageBitmap(bitmap);
        }

        return convertView;
    }

    ///////////////////////////////////////////////////////////////////////////
    //                         公共函数                          //
    ///////////////////////////////////////////////////////////////////////////
    static class ViewHolder {
        TextView tvDate, tvName, tvSub, tvPeople, tvComments, tvChannel;
        ImageView ivDot, ivIcon, ivPeople, ivComments, ivBtnDel, ivBtnBg;
    }

    /**
     * Hides both the count and its icon when value is null or exactly "0". INVISIBLE keeps their
     * space, so the row does not shift. For row 2, people "0" is hidden while comments "1.3万" is
     * shown.
     */
    private void setPeopleComments(String value, TextView tv, ImageView iv) {
        if (value == null || value.equals("0")) {
            tv.setVisibility(View.INVISIBLE);
            iv.setVisibility(View.INVISIBLE);

        } else {
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
            tv.setText(value);
        }
    }

    private void setLayout() {
        if (type.equals(CHANNEL)) {
            layout = R.layout.item_sidebar_channel;
        } else {
            layout = R.layout.item_sidebar_people;
            bitmap = BitmapFactory.decodeResource(cxt.getResources(), R.drawable.bg_pic);
        }
    }

    /**
     * 释放资源
     */
    private void clear() {
        // The bitmap is recycled only once and the field is nulled, so repeated calls do nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                         测试数据                         //
    ///////////////////////////////////////////////////////////////////////////
    private String time[] = {"2015-01-14", "2015-01-13", "2015-01-10", "2014-01-14",
            "2015-01-14", "2015-01-13", "2015-01-10", "2014-01-14"};

    private String channel[] = {"#01", "#02", "#03", "#04", "#01", "#02", "#03", "#04"};

    private String name[] = {"身边的神秘人", "民族", "天天坐地铁", "小胡同",
            "身边的神秘人", "民族", "天天坐地铁", "小胡同"};

    private String sub[] = {"无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院" +
            "无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院",
            "每周聚会每周聚会每周聚会",
            "123123123123123",
            "",

            "无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院" +
                    "无论你在咖啡馆还是电影院无论你在咖啡馆还是电影院",
            "每周聚会每周聚会每周聚会",
            "123123123123123",
            ""};

    private int icon[] = {R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4,
            R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4};
    /**
     * Counts are kept as text, so "0" triggers hiding in setPeopleComments and "1.3万" is shown
     * unchanged.
     */
    private String people[] = {"07", "28", "0", "100", "07", "28", "0", "100",};
    private String comments[] = {"0", "200", "1.3万", "909", "0", "200", "1.3万", "909",};
}
