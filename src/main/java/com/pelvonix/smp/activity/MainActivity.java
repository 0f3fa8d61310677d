/*
 * Hosts a four-page fragment pager with a tab bar and a drawer showing login status, and keeps the
 * session in SPUtils keys. Tab clicks move the pager through iconChange, and each page change
 * comes back through MyPageChangeListener to controlSelctor, which highlights one icon. onResume
 * reads isLogin to pick the drawer's logged-in or logged-out panel. onStop stamps loginTime once
 * the app leaves the foreground, onRestart drops the session when that stamp is over ninety
 * minutes old, and sign-out and onDestroy clear it.
 */
package com.pelvonix.smp.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.fragment.AccountInfoFragment;
import com.pelvonix.smp.fragment.CouponFragment;
import com.pelvonix.smp.fragment.HomeFragment;
import com.pelvonix.smp.fragment.MyOrderFragment;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import taldabex.widget.messagedialog.MessageDialog;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private ImageView main_iv_home, main_iv_myorder, main_iv_accountinfo,
			main_iv_coupon, main_iv_help;
	public FragmentManager fManager;
	private MyFragmentPageAdapter mAdapter;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	private HomeFragment homeFragment;
	private MyOrderFragment myOrderFragment;
	private AccountInfoFragment accountInfoFragment;
	private CouponFragment couponFragment;

	private MyPageChangeListener myPageChange;
	private DrawerLayout dl_main;
	private LinearLayout ll_sing_out;
	private RelativeLayout rl_login_false;
	private LinearLayout rl_login_true;
	private ImageView im_face;
	private ImageView im_is_checked;
	private TextView tv_userName;
	private TextView tv_phoneNum;
	private TextView tv_customerlevelname;
	private MessageDialog mDialog;
	private String errorcode;
	private MessageDialog dialog;
	
	public static Intent getIntent(Context context){
		return new Intent(context, MainActivity.class);
	}
	/**
	 * Sets the home icon directly as well as selecting page 0, so the first tab is highlighted at
	 * start without depending on a page-change callback.
	 */
	private void initState() {
		main_iv_home.setImageResource(R.drawable.home_home_pre);
		viewPager.setCurrentItem(0);
	}

	/**
	 * Resets all five icons to their normal image so controlSelctor can then highlight exactly
	 * one.
	 */
	public void clearChioce() {
		main_iv_home.setImageResource(R.drawable.home_home_normal);
		main_iv_myorder.setImageResource(R.drawable.home_myorder_normal);
		main_iv_accountinfo.setImageResource(R.drawable.home_accountinfo_normal);
		main_iv_coupon.setImageResource(R.drawable.home_coupon_normal);
		main_iv_help.setImageResource(R.drawable.home_help_normal);
	}

	/**
	 * Receives page positions from onPageSelected. After clearChioce resets the icons, positions 0
	 * to 3 each swap the matching tab icon to its pressed image.
	 */
	public void controlSelctor(int index) {
		clearChioce();
		switch (index) {
		case 0:
			main_iv_home.setImageResource(R.drawable.home_home_pre);
			break;
		case 1:
			main_iv_myorder.setImageResource(R.drawable.home_myorder_pre);
			break;
		case 2:
			main_iv_accountinfo.setImageResource(R.drawable.home_accountinfo_pre);
			break;
		case 3:
			main_iv_coupon.setImageResource(R.drawable.home_coupon_pre);
			break;
		case R.id.main_iv_help:
			main_iv_help.setImageResource(R.drawable.home_help_pre);
			break;
		}

	}

	/**
	 * Works on the clicked icon's parent layout id rather than the icon's own id. For example, a
	 * click on main_iv_myorder resolves to main_tab_myorder and page 1, and the highlight then
	 * follows through the pager's page-change callback. Ids whose parent matches no tab leave the
	 * pager where it is.
	 */
	public void iconChange(int id) {
		int layoutId = ((View) findViewById(id).getParent()).getId();
		switch (layoutId) {
		case R.id.main_tab_home:
			viewPager.setCurrentItem(0);
			break;

		case R.id.main_tab_myorder:
			viewPager.setCurrentItem(1);
			break;
		case R.id.main_tab_accountinfo:
			viewPager.setCurrentItem(2);
			break;
		case R.id.main_tab_coupon:
			viewPager.setCurrentItem(3);
			break;
		}
	}

	/**
	 * Expects initViewPager to have run, because mAdapter is handed to the pager here. It also
	 * assigns dl_main, which onCreate later passes to initleft.
	 */
	public void initView() {
		dl_main = (DrawerLayout) findViewById(R.id.dl_main);
		myPageChange = new MyPageChangeListener();
		main_iv_home = (ImageView) findViewById(R.id.main_iv_home);
		main_iv_home.setOnClickListener(this);

		main_iv_myorder = (ImageView) findViewById(R.id.main_iv_myorder);
		main_iv_myorder.setOnClickListener(this);

		main_iv_accountinfo = (ImageView) findViewById(R.id.main_iv_accountinfo);
		main_iv_accountinfo.setOnClickListener(this);

		main_iv_coupon = (ImageView) findViewById(R.id.main_iv_coupon);
		main_iv_coupon.setOnClickListener(this);

		main_iv_help = (ImageView) findViewById(R.id.main_iv_help);
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(mAdapter);
		viewPager.setOnPageChangeListener(myPageChange);
	}
	/**
	 * The fragment order fixes the page indexes used everywhere else: home 0, orders 1, account
	 * info 2, coupons 3.
	 */
	public void initViewPager() {
		fragments = new ArrayList<Fragment>();
		homeFragment = new HomeFragment();
		fragments.add(homeFragment);
		myOrderFragment = new MyOrderFragment();
		fragments.add(myOrderFragment);
		accountInfoFragment = new AccountInfoFragment();
		fragments.add(accountInfoFragment);
		couponFragment=new CouponFragment();
		fragments.add(couponFragment);
		mAdapter =new MyFragmentPageAdapter(fManager, fragments);
	}
	@Override
	public void onClick(View v) {
		// Drawer entries are routed by id here, and any id not listed, including the tab icons,
		// falls through to iconChange.
		switch (v.getId()) {
		case R.id.bt_login:
			startActivityForResult(new Intent(this, LoginActivity.class), 1);
			break;
		case R.id.bt_regist:
			startActivity(new Intent(this, RegistActivity.class));
			break;
		// A logged-in user goes to changing the super password if ishassuperpassword is set, or to
		// setting one if not. Anyone else is sent to login.
		case R.id.rl_myaccount_superpassword:
			boolean isLogin = SPUtils.getBoolean("isLogin", false);
			if (isLogin) {
				boolean ishassuperpassword = SPUtils.getBoolean("ishassuperpassword", false);
				if (ishassuperpassword) {
					
					startActivity(new Intent(this, AccountInfoChangeSuperPasswordActivity.class));
				}else {
					startActivity(new Intent(this, AccountInfoSuperPasswordActivity.class));
				}
			}else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.rl_myaccount_favorablepowers:

			isLogin = SPUtils.getBoolean("isLogin", false);
			if (isLogin) {
				startActivity(new Intent(this, AccountInfoCouponPowerActivity.class));
			}else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			
			break;
		case R.id.ll_sing_out:
			dialog = new MessageDialog(this);
			dialog.setMessage("你确定退出当前账号!");
			dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
				// Clears the same session keys as onDestroy and sets isLogin false. The drawer
				// panels only switch on the next onResume.
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					SPUtils.putString("customerid","");
					SPUtils.putString("customerlevelname","");
					SPUtils.putString("phone", "");
					SPUtils.putString("name", "");
					System.currentTimeMillis();
					SPUtils.putLong("loginTime",0L);
					SPUtils.putBoolean("isLogin", false);
					SPUtils.putBoolean("ishassuperpassword", false);
					ToastUtil.show("已经安全退出");
				}
			});
			dialog.getOkButton().setText("是");
			dialog.getCancelButton().setText("否");
			dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			
			
			
			break;
		case R.id.rl_myaccount_invoice:

			isLogin = SPUtils.getBoolean("isLogin", false);
			if (isLogin) {
				startActivity(new Intent(this, AccountInfoInvoiceActivity.class));
			}else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			
			break;
		// With a super password set, opens the account query screen; without one, showDialog asks
		// for it to be created first.
		case R.id.iv_accountinfo_certification:

			isLogin = SPUtils.getBoolean("isLogin", false);
			if (isLogin) {
				boolean ishassuperpassword = SPUtils.getBoolean("ishassuperpassword", false);

				if (ishassuperpassword) {
					
					startActivity(AccountInfoQueryMyaccountActivity.getIntent(this));
				}else {
					showDialog();
				}
			}else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			
			break;
		default:
			iconChange(v.getId());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		ViewUtils.inject(this);
		
		// The order of these calls matters. fManager must be set before initViewPager builds the
		// adapter from it, and initViewPager must run before initView attaches that adapter.
		// initView in turn assigns the dl_main that initleft needs, and initleft finds the drawer
		// widgets that onResume reads.
		fManager = this.getSupportFragmentManager();
		App.addActivity(this);
		
		
		initViewPager();
		initView();
		initState();
		initleft(dl_main,this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.removeActivity(this);
		
		SPUtils.putString("customerid","");
		SPUtils.putString("customerlevelname","");
		SPUtils.putString("phone", "");
		SPUtils.putString("name", "");
		SPUtils.putLong("loginTime",0L);
		SPUtils.putBoolean("isLogin", false);
		SPUtils.putBoolean("ishassuperpassword", false);
		
	}
	
	
	@Override
	protected void onRestart() {
		boolean isLogin = SPUtils.getBoolean("isLogin", false);
		if (isLogin) {
			long currentTimeMillis = System.currentTimeMillis();
			long timeSP = SPUtils.getLong("loginTime",0L);
			// delta is the time since onStop last stamped loginTime. 5400000 ms is 90 × 60 × 1000,
			// so a stamp 91 minutes old gives 5460000 and clears the session.
			long delta= currentTimeMillis-timeSP;
			if (delta > 5400000) {
				//登录超过 90 分钟，清除登录信息
				SPUtils.putBoolean("isLogin", false);
				SPUtils.putString("customerid", "");
				SPUtils.putString("customerlevelname", "");
				SPUtils.putString("loginTime", "");
				SPUtils.putString("name", "");
				SPUtils.putString("phone", "");
				SPUtils.putBoolean("ishassuperpassword", true);
			}
		}
		
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Needs initleft to have assigned the drawer views, which onCreate does before the first
		// onResume.
		boolean isLogin = SPUtils.getBoolean("isLogin",false);
		if (isLogin) {
				rl_login_false.setVisibility(View.GONE);
				rl_login_true.setVisibility(View.VISIBLE);
				// Key "0" holds the certification flag that CertificationActivity4 writes as "1".
				// The default "0" shows the unchecked icon, and any other value leaves the icon
				// unchanged.
				String ischeck = SPUtils.getString("0", "0");
				if ("0".equals(ischeck)) {
					im_is_checked.setImageResource(R.drawable.icon_nocheck);	
				} else if ("1".equals(ischeck)) {
					im_is_checked.setImageResource(R.drawable.icon_checked);	
				}
				tv_userName.setText(SPUtils.getString("name","") );
				tv_phoneNum.setText(SPUtils.getString("phone", ""));
				tv_customerlevelname.setText(SPUtils.getString("customerlevelname","普通")+"用户");
		}else {
			rl_login_false.setVisibility(View.VISIBLE);
			rl_login_true.setVisibility(View.GONE);
		}
		super.onResume();
	}

	/**
	 * Walks the running processes from ActivityManager and returns false at the first one that
	 * belongs to another package or whose importance is not IMPORTANCE_FOREGROUND. It returns true
	 * only when every listed process is this package in the foreground.
	 */
	public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
        		.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
        	if (!appProcess.processName.equals(packageName)
                    || appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }
	@Override
	public void onStop() {
		super.onStop();
		// The stamp is written only when isAppOnForeground reports the app has left the
		// foreground, so switching between screens of the app does not reset the ninety-minute
		// window.
		if (!isAppOnForeground()) {
			//app 进入后台
			SPUtils.putLong("loginTime",System.currentTimeMillis());
		}
	}

	/**
	 * Pager adapter that serves fragments by position from the list it is given. That list is the
	 * activity's own, so its order is the page order.
	 */
	public class MyFragmentPageAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragments;

		public MyFragmentPageAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

	/**
	 * Only onPageSelected does work: it forwards the new position to controlSelctor so the tab
	 * highlight follows both swipes and tab clicks.
	 */
	public class MyPageChangeListener implements
			android.support.v4.view.ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			controlSelctor(position);
		}
	}
	/**
	 * Looks up the drawer's widgets under the given root view and registers this activity as the
	 * click handler for login, sign-out and the account entries.
	 */
	private void initleft(View v,Context content){
		Button bt_login = (Button) v.findViewById(R.id.bt_login);
		bt_login.setOnClickListener(this);
		rl_login_false = (RelativeLayout) v.findViewById(R.id.rl_login_false);
		rl_login_true = (LinearLayout) v.findViewById(R.id.rl_login_true);
		im_face = (ImageView) v.findViewById(R.id.im_face);
		im_is_checked = (ImageView) v.findViewById(R.id.im_is_checked);
		tv_userName = (TextView) v.findViewById(R.id.tv_username);
		tv_phoneNum = (TextView) v.findViewById(R.id.tv_phonenum);
		tv_customerlevelname = (TextView) v.findViewById(R.id.tv_customerlevelname);
		v.findViewById(R.id.ll_sing_out).setOnClickListener(this);
		v.findViewById(R.id.rl_myaccount_superpassword).setOnClickListener(this);
		v.findViewById(R.id.rl_myaccount_favorablepowers).setOnClickListener(this);
		v.findViewById(R.id.rl_myaccount_invoice).setOnClickListener(this);
		v.findViewById(R.id.iv_accountinfo_certification).setOnClickListener(this);
		
	}
	/**
	 * Returns true only for the exact string "1001"; null or any other value gives false.
	 */
	public boolean isHasSuperPassword(String ishassuperpassword) {
		return "1001".equals(ishassuperpassword);
	}
	/**
	 * The cancel button is hidden, so the only action the dialog offers is OK, which dismisses it
	 * and opens super-password setup.
	 */
	public void showDialog(){
		mDialog = new MessageDialog(this);
		mDialog.setMessage("为了您的账户安全，请先设置超级密码。");
		mDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				startActivity(AccountInfoSuperPasswordActivity.getIntent(MainActivity.this));
			}
		});
		mDialog.setCancelButtonGone(true);
		mDialog.show();
	}
}
