/*
 * Main screen hosting a map with two bottom tabs, a driver page and a special-car page, plus a
 * user drawer opened from the avatar. onCreate registers with EventBus and starts NettyService,
 * both undone in onDestroy, then builds the tabs, loads notices and fetches the current order. Tab
 * changes move a blue indicator and swap fragments inside map_fl. EventBus order and user events
 * refetch the order or reload the avatar, and the callback helper classes call back into
 * showOrderDialog, showOrDismissView and saveCurrentOrder. As a MapHost it lets child pages show
 * fragments, hide the navigation bar and reach the map view.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.SpecialOrderBusiness;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.entity.CurrentOrder;
import com.pelvonix.smp.fragment.DriverFragment;
import com.pelvonix.smp.fragment.SpecialFragment;
import com.pelvonix.smp.fragment.UserInfo_ControllderFragment;
import com.pelvonix.smp.net.NetApi;
import com.pelvonix.smp.service.NettyService;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.service.eventbus.OrderEventPoster;
import com.pelvonix.smp.service.eventbus.OrderRefreshEvent;
import com.pelvonix.smp.service.eventbus.SpecialOrderStatusEvent;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.ui.CircleImageView;
import com.pelvonix.smp.ui.DrawableCenterRadioButton;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.ConfirmDialog2;
import com.pelvonix.smp.view.anim.ViewHelper;

import de.greenrobot.event.EventBus;

/**
 * 专车主界面
 */
public class SpecialMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, MapHost {

	private static final String TAG = "Main_Activity_V1";
	@BindView(R.id.tv_activity_title)
	TextView activityTitle;
	@BindView(R.id.main_drawlayout)
	DrawerLayout drawerLayout;
	@BindView(R.id.mapView)
	MapView mapView;
	@BindView(R.id.group_navigation)
	RadioGroup group;
	private UserInfo_ControllderFragment userInfoFragment;
	@BindView(R.id.rbtn_drive)
	DrawableCenterRadioButton rbtnDrive;
	@BindView(R.id.rbtn_special)
	DrawableCenterRadioButton rbtnSpecial;
	@BindView(R.id.userface)
	CircleImageView userface;
	private FrameLayout mapFrame;
	/**
	 * Created in initViews and first shown when rbtnDrive is checked.
	 */
	private Fragment driverFragment;

	private SpecialFragment specialFragment;// 专车Fragment
	@BindView(R.id.lay_navigation)
	LinearLayout layNavigation;// 底部导航窗口
	private View navIndicator;// 底部导航的指示条
	private CarControlCommander mapManager;// 地图操作管理对象
	private SpecialOrderStatusEvent.Status orderStatus = SpecialOrderStatusEvent.Status.normal;// 当前订单的状态
	Fragment currentFragment;// 当前显示的Fragment
	private SpecialOrderBusiness orderService;// 订单服务对象
	private ViewHelper viewHelper;// 动画辅助器
	private float navLeft;// 指示条当前的左边位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		// Registered before any request so the onEventMainThread handlers below receive events on
		// the main thread.
		EventBus.getDefault().register(this);
		startNettyService();// 启动消息服务
		initViews();
		initActivity(this);
		loadNotify();
		// true marks the first fetch after launch for SpecialMainCurrentOrderListener.
		fetchCurrentOrder(true);
	}

	@Override
	public void initViews() {
		// The listener is attached before rbtnDrive is checked at the end, so that check fires
		// onCheckedChanged and the driver tab becomes the first page shown.
		group.setOnCheckedChangeListener(this);
		userface.setOnClickListener(this);
		mapManager = new CarControlCommander(this);
		mapManager.bindMapView(mapView); // 将地图视图绑定到地图管理类
		viewHelper = new ViewHelper(getApplicationContext());
		orderService = new SpecialOrderBusiness();

		// The drawer fragment is shown if already attached and otherwise added to main_left_fl, so
		// an attached instance is not added again.
		userInfoFragment = UserInfo_ControllderFragment.getInstance();
		specialFragment = new SpecialFragment(mapView);
		if (userInfoFragment.isAdded()) {
			this.getSupportFragmentManager().beginTransaction().show(userInfoFragment).commit();
		} else {
			this.getSupportFragmentManager().beginTransaction().add(R.id.main_left_fl, userInfoFragment).commit();
		}
		driverFragment = new DriverFragment(mapView);// 初始化司机Fragment
		navIndicator = createNavIndicator(this);// 使用代码生成一个View用作导航的指示条
		layNavigation.addView(navIndicator);// 将导航指示条添加到导航布局上
		// Starting X for the first indicator animation; animateNavIndicator updates it after each
		// move.
		navLeft = rbtnDrive.getLeft();
		rbtnDrive.setChecked(true);
	}

	/**
	 * 切换Fragment
	 *
	 * @param frgament
	 */
	public void switchFragment(Fragment frgament) {
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		// The first call has no current page, so nothing is hidden.
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		// Pages are added once and afterwards only hidden and shown, so each fragment instance
		// survives tab switches.
		if (frgament.isAdded()) {
			transaction.show(frgament);
		} else {
			transaction.add(R.id.map_fl, frgament);
		}
		currentFragment = frgament;
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 用户头像
		case R.id.userface:
			drawerLayout.openDrawer(Gravity.LEFT);
			break;
		default:
			break;

		}
	}

	// 底部导航点击事件
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.rbtn_drive:// 开车
			showDriverTab();
			break;
		case R.id.rbtn_special:// 专车
			showSpecialTab();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示开车Tab
	 */
	private void showDriverTab() {
		// The indicator slides from its last position to the drive button's left edge.
		animateNavIndicator(navIndicator, navLeft, rbtnDrive.getLeft());
		switchFragment(driverFragment);
	}

	/**
	 * 显示专车Tab
	 */
	private void showSpecialTab() {
		animateNavIndicator(navIndicator, navLeft, rbtnSpecial.getLeft());
		// Goes through showMapFragment, which clears map overlays; the driver tab switches without
		// clearing them.
		showMapFragment(specialFragment);
	}

	/**
	 * 显示一个子页面
	 *
	 * @param fragment
	 */
	private void showMapFragment(Fragment fragment) {
		mapManager.clearOverlays();// 清除地图上的标注
		switchFragment(fragment);
	}

	/**
	 * 请求通知
	 */
	private void loadNotify() {
		// Requests notices with the argument "0"; SpecialMainNoticeCallback handles the reply.
		NetApi.getInstanse().getNotify("0").enqueue(new SpecialMainNoticeCallback(this));
	}

	/**
	 * 创建导航指示条
	 *
	 * @param context
	 * @return 指示条
	 */
	private View createNavIndicator(Context context) {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// The bar is half the screen wide and 6 px high, one tab's width: on a 1080 px screen it
		// is 540 x 6.
		int width = outMetrics.widthPixels / 2;
		View v = new View(context);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, 6);
		v.setLayoutParams(lp);
		v.setBackgroundResource(R.color.blue);
		return v;
	}

	/**
	 * 导航指示条的移动动画
	 *
	 * @param indicator
	 *            指示条的引用
	 * @param start
	 *            开始位置
	 * @param end
	 *            结束位置
	 */
	private void animateNavIndicator(View indicator, float start, float end) {
		float fromX = start;
		float toX = end;
		TranslateAnimation taAnimation = new TranslateAnimation(fromX, toX, 0, 0);
		taAnimation.setDuration(100);
		// Fill-after keeps the bar at the end position once the 100 ms animation ends.
		taAnimation.setFillAfter(true);
		indicator.startAnimation(taAnimation);
		navLeft = end;// 保存最后的位置为下次开始位置
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadUserFace();
		if (App.DEBUG) {
			Log.e(TAG, "onResume() return ");
		}
		// User info is refreshed only for a logged-in session, each time the screen resumes.
		if (PrefsUtil.getBoolean("isLogin", false)) {
			new AccountApi(this, new SpecialMainCallback(this, this)).refreshUserInfo();
		}
	}

	/**
	 * 监听到用户信息的改变，更换头像
	 *
	 * @param event
	 */
	public void onEventMainThread(Userinfo_Event event) {
		loadUserFace();
	}

	/**
	 * 接收到订单状态刷新的事件
	 *
	 * @param event
	 */
	public void onEventMainThread(OrderRefreshEvent event) {
		// Passes false because this is not the first fetch after launch.
		fetchCurrentOrder(false);
	}

	/**
	 * 获取当前订单
	 *
	 * @param isStartup
	 *            true: 启动后的第一次请求
	 */
	private void fetchCurrentOrder(boolean isStartup) {
		orderService = new SpecialOrderBusiness(); // 登录后会话已变: 每次用当前的会话
		// The listener gets this activity and the startup flag and reports the order back through
		// it.
		orderService.getCurrentOrder2(new SpecialMainCurrentOrderListener(this, isStartup));
	}

	/**
	 * 加载用户头像
	 */
	private void loadUserFace() {
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		// 设置显示图片的配置
		BitmapDisplayConfig config = new BitmapDisplayConfig();
		config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.headimge_on));
		// The avatar URL comes from the userFace preference; a failed load shows the headimge_on
		// drawable.
		bitmapUtils.display(userface, PrefsUtil.getString("userFace", ""), config);
	}

	/**
	 * 重写返回键，实现双击退出程序。
	 */
	long backPressInterval = 2000;
	long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		long pressTime = System.currentTimeMillis();
		// Example: a first press at 10000 ms with lastBackPressTime 0 gives 10000 >= 2000, so it
		// only toasts and records 10000. A press at 11500 gives 1500 < 2000 and finishes.
		if (pressTime - lastBackPressTime >= backPressInterval) {
			ToastUtil.show("再按一次退出");
			lastBackPressTime = pressTime;
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);// 注销消息接收和处理
		stopNettyService();// 停止消息服务
	}

	/**
	 * 启动NettyService
	 */
	public void startNettyService() {
		Intent intent = new Intent(this, NettyService.class);
		startService(intent);// 启动NettyService

	}

	/**
	 * 弹出一个对话框提示订单进行中
	 *
	 * @param order
	 */
	void showOrderDialog(CurrentOrder order) {
		ConfirmDialog2 dialog = new ConfirmDialog2(this);
		// The listener is built with this dialog and the order it concerns.
		dialog.setListener(new SpecialMainOrderDialogListener(this, dialog, order));
		dialog.show(null, "<font color='#ff000000'><h3>您有行程在进行中</h3></font>" + "<font color='#666666'>"
				+ "您有一个专车订单正在进行" + "</font>");
	}

	/**
	 * 发送一个订单消息用于切换界面
	 *
	 * @param order
	 *            订单对象
	 */
	void showOrDismissView(CurrentOrder order) {
		OrderEventPoster poster = new OrderEventPoster();
		// setOrder returns the poster, so post runs on the same object.
		poster.setOrder(order).post();
	}

	/**
	 * 将订单信息存入本地缓存
	 *
	 * @param orderId
	 * @param orderJsonStr
	 *            订单对象的Json字符串
	 */
	final void saveCurrentOrder(String orderId, String orderJsonStr) {
		// Stored in the current_order_sp cache with the order id as key.
		CacheManager2.getInstance(this).open("current_order_sp").putString(orderId, orderJsonStr);
	}

	/**
	 * 停止NettyService
	 */
	public void stopNettyService() {
		Intent intent = new Intent(this, NettyService.class);
		stopService(intent);// 停止消息服务
	}

	@Override
	public void showFragment(Fragment fragment) {
		showMapFragment(fragment);
	}

	@Override
	public void setMapVisible(boolean visible) {
		// Hiding uses GONE, so the navigation bar also gives up its layout space.
		if (visible) {
			layNavigation.setVisibility(View.VISIBLE);
		} else {
			layNavigation.setVisibility(View.GONE);
		}
	}

	@Override
	public MapView getMapView() {
		return mapView;
	}
}
