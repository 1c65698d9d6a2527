package com.jalrovan.iotradio.widgets.xlv.multi;

import android.content.Context;
import android.util.AttributeSet;

import com.jalrovan.iotradio.widgets.xlv.XListView;

/**
 * 首页、我的页面用的下拉刷新列表
 */
public class XMultiListView extends XListView {

	public XMultiListView(Context context) {
		super(context);
	}

	public XMultiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
