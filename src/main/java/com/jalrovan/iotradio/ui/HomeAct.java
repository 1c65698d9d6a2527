/*
 * Runs the radio home screen: a header whose left button toggles a DrawerLayout sidebar and whose
 * right button shows search, plus a pull-to-refresh XMultiListView fed by HomeAdapter. The sidebar
 * list switches between a channel adapter and a people adapter, and tvOld tracks which tab label
 * is highlighted. tvOld is set in initData, which must happen before any tab click. Sidebar
 * buttons open the camera, MyAct with share details read from preferences, or the home screen
 * again.
 */
package com.jalrovan.iotradio.ui;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.frame.utils.PublicUtil;
import com.jalrovan.iotradio.R;
import com.jalrovan.iotradio.adapter.HomeAdapter;
import com.jalrovan.iotradio.adapter.SidebarAdapter;
import com.jalrovan.iotradio.widgets.Anim;
import com.jalrovan.iotradio.widgets.HeaderWidget;
import com.jalrovan.iotradio.widgets.xlv.multi.XMultiListView;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 电台首页
 */
public class HomeAct extends BaseAct implements View.OnClickListener, XMultiListView.IXListViewListener {
	
	@ViewInject(id=R.id.mHeaderWidget) private HeaderWidget mHeaderWidget;
	@ViewInject(id=R.id.dlyt) private DrawerLayout drawerLayout;
	@ViewInject(id=R.id.lv) public ListView lvLeft;
	@ViewInject(id=R.id.llytLeft) private LinearLayout llytLeft;
	@ViewInject(id=R.id.xMultiListView) private XMultiListView xMultiListView;
	
	@ViewInject(id=R.id.llytBtnSidebarLiked) private LinearLayout llytBtnSidebarLiked;
	@ViewInject(id=R.id.llytBtnSidebarLocal) private LinearLayout llytBtnSidebarLocal;
	@ViewInject(id=R.id.llytBtnSidebarAdd) private LinearLayout llytBtnSidebarAdd;
	@ViewInject(id=R.id.llytBtnSidebarSettings) private LinearLayout llytBtnSidebarSettings;
	@ViewInject(id=R.id.llytBtnSiderbarChannel) private LinearLayout llytBtnSiderbarChannel;
	@ViewInject(id=R.id.rlytBtnSiderbarPeople) private RelativeLayout rlytBtnSiderbarPeople;
	@ViewInject(id=R.id.tvSiderbarChannel) private TextView tvSiderbarChannel; //侧边栏频道，人物       
	@ViewInject(id=R.id.tvSiderbarPeople) private TextView tvSiderbarPeople;	
	
	@ViewInject(id=R.id.ivBtnSidebarLiked) private ImageView ivBtnSidebarLiked;
	@ViewInject(id=R.id.ivBtnSidebarLocal) private ImageView ivBtnSidebarLocal;
	@ViewInject(id=R.id.ivBtnSidebarAdd) private ImageView ivBtnSidebarAdd;
	@ViewInject(id=R.id.ivBtnSidebarSettings) private ImageView ivBtnSidebarSettings;
	
	private Class<?> cls;
	private HomeAdapter adapterHome;
	private SidebarAdapter adapterSidebarChannel, adapterSidebarPeople;
	
	/**
	 * Must not be null when setMenus2Btn runs; initData points it at the channel label.
	 */
	private TextView tvOld; //上一个被选择的channel(channel或者people)
	/**
	 * Both are passed to SidebarAdapter as the list type and compared in initSidebarListView.
	 */
	private final String CHANNEL = "channel", PEOPLE = "people";
	
	@Override
	protected void getData() {
		pre = getPreference();
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.act_home);
		initHeader();
		initSidebarListView(CHANNEL); //侧边栏左边列表
		initHomeListView();
		initOther();
	}

	@Override
	protected void initData() {
		tvOld = tvSiderbarChannel;
	}

	@Override
	protected void initListener() {
		mHeaderWidget.setOnButtonClickListener(this);
		llytBtnSidebarAdd.setOnClickListener(this);
		llytBtnSidebarLiked.setOnClickListener(this);
		llytBtnSidebarLocal.setOnClickListener(this);
		llytBtnSidebarSettings.setOnClickListener(this);
		ivBtnSidebarAdd.setOnClickListener(this);
		ivBtnSidebarLiked.setOnClickListener(this);
		ivBtnSidebarLocal.setOnClickListener(this);
		ivBtnSidebarSettings.setOnClickListener(this);
		llytBtnSiderbarChannel.setOnClickListener(this);
		rlytBtnSiderbarPeople.setOnClickListener(this);
		lvLeft.setOnItemClickListener(itemListener);
	}

    /**
     * 设置头部选项
     */
	private void initHeader(){
		mHeaderWidget.setLeftBtn(R.drawable.btn_title_right_selector, -1);
		mHeaderWidget.setRightBtn(R.drawable.btn_search_selector, "", -1);
		mHeaderWidget.setTitle(getStr(R.string.iot_radio));
	}
	
	/**
	 * 设置左边菜单
	 */
	private void initSidebarListView(String type){
		// Any type other than CHANNEL, PEOPLE included, takes the people branch.
		if (type.equals(CHANNEL)) {
			adapterSidebarChannel = setAdapter(adapterSidebarChannel, type);
		} else {
			adapterSidebarPeople = setAdapter(adapterSidebarPeople, type);
		}
		// The animation from Anim.animAlpShow(400) is attached to the sidebar list on every
		// switch, not only the first.
		lvLeft.setAnimation(Anim.animAlpShow(400));
	}
	
	/**
	 * Builds a new SidebarAdapter for the type, installs it on lvLeft and returns it. The incoming
	 * argument is overwritten, so each switch replaces the previous adapter rather than reusing
	 * it.
	 */
	private SidebarAdapter setAdapter(SidebarAdapter adapter, String type){
		adapter = new SidebarAdapter(this, getBaseContext(), type);
		lvLeft.setAdapter(adapter);
		return adapter;
	}
	
	/**
	 * 侧边栏列表点击
	 */
	AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	};
	
	private void initHomeListView(){
		xMultiListView = (XMultiListView) findViewById(R.id.xMultiListView);
		
		xMultiListView.setPullLoadEnable(true);
		xMultiListView.setXListViewListener(this);
		
		adapterHome = new HomeAdapter(this);
		xMultiListView.setAdapter(adapterHome);
	}
	
	private void initOther(){
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * 设置电台，人物,切换列支
	 * @param type
	 * @param tv
	 */
	private void setMenus2Btn(String type, TextView tv){
		// Greys the previously selected label, highlights the new one, then rebuilds the list.
		// Clicking the tab that is already selected greys and re-blues the same label, so it stays
		// blue but its adapter is still rebuilt.
		tvOld.setTextColor(getColor(R.color.gray_133_133_133));
		tv.setTextColor(getColor(R.color.blue_txt));
		tvOld = tv; //设置新的
		initSidebarListView(type);
	}
	
	@Override
	public void onClick(View v) {
		// A fresh intent is used only by the Add and Settings branches.
		Intent i = new Intent();
		cls = null;
		switch (v.getId()) {
		case R.id.llytBtnSidebarLocal:
		case R.id.ivBtnSidebarLocal:
			// Starts HomeAct again with a fade transition.
			startIntent(cxt, HomeAct.class);
			overridePendingFadeEnter();
			break;
		case R.id.llytBtnSidebarAdd:
		case R.id.ivBtnSidebarAdd:
			// The "cover" type extra tells CameraAct what it is opened for.
			i.setClass(cxt, CameraAct.class);
			i.putExtra("type", "cover");
			startIntent(i);
			break;
		case R.id.llytBtnSidebarSettings:
		case R.id.ivBtnSidebarSettings:
			i.setClass(cxt, MyAct.class);
			// Falls back to empty strings when preferences hold no share name or icon.
			i.putExtra("shareName", pre.getString("shareName", ""));
			i.putExtra("shareIcon", pre.getString("shareIcon", ""));
			startIntent(i);
			break;
		case R.id.llytBtnSiderbarChannel: //侧边频道菜单点击
			setMenus2Btn(CHANNEL, tvSiderbarChannel);
			break;
		case R.id.rlytBtnSiderbarPeople: //侧边人物菜单点击
			setMenus2Btn(PEOPLE, tvSiderbarPeople);
			break;
		default:
			break;
		}
		startIntent(cxt, cls);
	}
	
	/**
	 * 监听左边菜单按钮
	 */
	@Override
	public void onClickBack() {
		// Toggles the sidebar: closes it if open, otherwise opens it.
		if (drawerLayout.isDrawerOpen(llytLeft)) {
			drawerLayout.closeDrawer(llytLeft);
		} else {
			drawerLayout.openDrawer(llytLeft);
		}
	}
	/**
	 * Stamps the current date as the refresh time and ends the refresh at once; no data is
	 * reloaded.
	 */
	@Override
	public void onRefresh() {
		// 刷新操作
		xMultiListView.setRefreshTime(PublicUtil.getDate());
		xMultiListView.stopRefresh();
	}
	
	@Override
	public void onLoadMore() {
		// Ends load-more at once without adding items.
		xMultiListView.stopLoadMore();
	}
}
