/*
 * Public-field holder for one comment row: text, icon, mark flag, position, SlideView.
 */
package com.jalrovan.iotradio.bean;

import com.jalrovan.iotradio.widgets.SlideView;

public class DetailCommentBean {

    public SlideView slideView;
    public boolean boolMark;
    public String name, sub, time;
    public int icon;

    public int pos;
}
