/*
 * Runs the main screen. It holds a map, a left drawer with the user info fragment, and a content
 * area that switches between the rental entrance fragment and the off-car application list. The
 * app config's mode controls the top icon. In mode "1" the icon opens the message center and an
 * unread marker is kept up to date. In mode "2" the icon toggles between the two fragments once
 * AccountCheckBusiness reports a company to onCompanyChecked. Any other mode is treated as "1".
 * The "isLogin" preference gates the avatar, the user refresh and message loading, and EventBus
 * Userinfo_Event login and logout events adjust the icon and fragment.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.AccountCheckBusiness;
import com.pelvonix.smp.business.MessageBusiness;
import com.pelvonix.smp.listener.CompanyCallback;
import com.pelvonix.smp.listener.message.MsgListListener;
import com.pelvonix.smp.listener.message.MsgReadListener;
import com.pelvonix.smp.listener.message.NotReadMsgListener;
import com.pelvonix.smp.common.location.ActivityTracker;
import com.pelvonix.smp.fragment.OffCarApplyListFragment;
import com.pelvonix.smp.fragment.RentedCarEntranceFragment;
import com.pelvonix.smp.fragment.UserInfo_ControllderFragment;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.model.Company;
import com.pelvonix.smp.net.NetApi;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.ui.CircleImageView;
import com.pelvonix.smp.util.PrefsUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

public class Main_Activity_V1 extends BaseActivity implements MapHost, CompanyCallback, MsgListListener, MsgReadListener, NotReadMsgListener {


    /**
     * onNewIntent closes the drawer when EXTRA_NEW_INTENT_MODE holds this value. A missing extra
     * reads as -1 and changes nothing.
     */
    public static final int CLOSE_DRAWER_MODE = 0;
    public static final String EXTRA_NEW_INTENT_MODE = "on_new_intent_mode";
    private FrameLayout leftContainer;
    private FrameLayout rightContainer;

    private DrawerLayout drawerLayout;

    private CircleImageView userFaceView;
    private MapView mapView;

    ImageView addressIcon;
    ImageView newMsgIcon;
    TextView titleView;

    private static final String TAG = "Main_Activity_V1";

    /**
     * The fragment currently shown in map_fl. switchFragment hides it before showing the next one.
     */
    Fragment currentFragment;

    private UserInfo_ControllderFragment userInfoFragment;
    private Fragment entranceFragment;
    private OffCarApplyListFragment offCarFragment;

    /**
     * True while the off-car list is shown. A tap on the icon flips it, and logout sets it back to
     * false.
     */
    boolean offCarMode = false;


    /**
     * After initView this holds only "1" or "2", since any other configured mode is replaced with
     * "1".
     */
    String appMode = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_v1);
        // The EventBus registration is paired with unregister in onDestroy. messageManager has to
        // exist before loadUserInfo, which uses it.
        ActivityTracker.add(this);
        EventBus.getDefault().register(this);
        messageManager = new MessageBusiness();
        loadUserInfo();
        initView();
        initActivity(this);
        loadNotices();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (App.DEBUG)
        {
            Log.e(TAG, "onNewIntent() return ");
        }
        if (intent.getIntExtra(EXTRA_NEW_INTENT_MODE,-1) == CLOSE_DRAWER_MODE )
        {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }

    }

    @Override
    public void initView() {
        Log.d(TAG, "onCreate() returned: ");
        leftContainer = (FrameLayout) findViewById(R.id.main_left_fl);
        mapView = (MapView) findViewById(R.id.activity_map);
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawlayout);
        userFaceView = (CircleImageView) findViewById(R.id.userface);

        userFaceView.setOnClickListener(this);
        addressIcon = (ImageView)findView(R.id.tv_address);
        findViewById(R.id.tv_address).setOnClickListener(this);
        newMsgIcon = (ImageView)findView(R.id.iv_has_new_msg);
        appMode = App.getInstance().getAppConfig().getAppMode();
        if ("1".equals(appMode))
        {
            addressIcon.setImageResource(R.drawable.ic_message);
            addressIcon.setVisibility(View.VISIBLE);
        }
        else if ("2".equals(appMode))
        {
            addressIcon.setImageResource(R.drawable.ic_office);
            AccountCheckBusiness accountCheckBusiness = new AccountCheckBusiness();

          // The icon is not shown in this branch. onCompanyChecked sets its visibility once the
          // account check for the saved phone number returns.
          accountCheckBusiness.checkUserAccount2(PrefsUtil.getString("phone",""),this);

        }else {
            appMode = "1";
            addressIcon.setImageResource(R.drawable.ic_message);
            addressIcon.setVisibility(View.VISIBLE);
        }

        titleView = (TextView)findView(R.id.tv_activity_title);


        userInfoFragment = UserInfo_ControllderFragment.getInstance();

        // The fragment comes from getInstance, so it may already be attached. Adding an already
        // added fragment throws IllegalStateException, so it is shown instead.
        if (userInfoFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(userInfoFragment).commit();
        } else
            getSupportFragmentManager().beginTransaction().add(R.id.main_left_fl, userInfoFragment).commit();

        entranceFragment = RentedCarEntranceFragment.getInstance();
        switchFragment(entranceFragment);




    }


    MessageBusiness messageManager;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userface:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;

            case R.id.tv_address:
                if ("1".equals(appMode))
                {
                    ActivityLauncher  activityLauncher = new ActivityLauncher();
                    activityLauncher.openMessageCenter(this);

                }else if ("2".equals(appMode))
                {
                    if (!offCarMode) {
                        offCarMode = true;
                        showOffCarMode();
                    }else {
                        offCarMode = false;
                        showRentedMode();
                    }
                }

                break;
        }

    }


    /**
     * Hides the current fragment, then shows the target if it is already added or adds it to
     * map_fl otherwise. For example, entrance to off-car to entrance adds the off-car list once
     * and only shows the entrance fragment again. commitAllowingStateLoss lets the switch happen
     * after state is saved, at the cost that it may not survive a restore.
     */
    public void switchFragment(Fragment to) {


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        if (to.isAdded()) {
            transaction.show(to);
        } else
            transaction.add(R.id.map_fl, to);

        currentFragment = to;


        transaction.commitAllowingStateLoss();


    }




    private void loadNotices() {
        // The request is enqueued asynchronously, and MainNotifyCallback handles the reply on this
        // activity.
        NetApi.getInstanse().getNotify("0").enqueue(new MainNotifyCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserFace();
        if (App.DEBUG)
        {
            Log.e(TAG, "onResume() return ");
        }
        // The user refresh runs only for a logged-in user. loadActivityMessages checks login
        // itself, and both run on every resume.
        if (PrefsUtil.getBoolean("isLogin",false))
        {
            AccountApi accountApi = new AccountApi(this,new MainActivityCallbackBase(this, this));
            accountApi.refreshUserInfo();
        }


        loadActivityMessages();

    }

    /**
     * EventBus delivers onEventMainThread on the main thread. In mode "2", login re-runs the
     * account check. Logout in mode "1" shows the icon and hides the unread marker. Logout in mode
     * "2" hides the icon and returns to the rental fragment.
     */
    public void onEventMainThread(Userinfo_Event event) {
            refreshUserFace();
        if (Userinfo_Event.INFO_TYPE.LOGIN.equals(event.getType())) {
          if (appMode.equals("2"))
          {
              AccountCheckBusiness accountCheckBusiness = new AccountCheckBusiness();
              accountCheckBusiness.checkUserAccount2(PrefsUtil.getString("phone",""),this);
          }

        }else if (Userinfo_Event.INFO_TYPE.LOGOUT.equals(event.getType()))
        {
            if (appMode.equals("1"))
            {
                addressIcon.setVisibility(View.VISIBLE);
                newMsgIcon.setVisibility(View.GONE);
            }else if (appMode.equals("2"))
            {
                addressIcon.setVisibility(View.INVISIBLE);
                offCarMode = false;
                showRentedMode();
            }
        }

    }

    /**
     * A logged-in user's avatar is loaded from the "userFace" preference URL, with headimge_on
     * shown while loading and on failure. Otherwise headimge_on is shown directly.
     */
    private void refreshUserFace() {
        if (PrefsUtil.getBoolean("isLogin",false)) {
            BitmapUtils bitmapUtils = new BitmapUtils(this);

            BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();

            bigPicDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(R.drawable.headimge_on));
            bigPicDisplayConfig.setLoadingDrawable(getResources().getDrawable(R.drawable.headimge_on));

            bitmapUtils.display(userFaceView, PrefsUtil.getString("userFace",""), bigPicDisplayConfig);
        }else {
            userFaceView.setImageResource(R.drawable.headimge_on);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.remove();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showFragment(Fragment fragment) {


    }

    @Override
    public void setMapVisible(boolean visible) {
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    private void showOffCarMode()
    {

        titleView.setText("公务用车");
        addressIcon.setImageResource(R.drawable.ic_rented);

        if (offCarFragment == null)
        {
            offCarFragment = new OffCarApplyListFragment();
        }
        // Arguments are set only while the fragment is not added. After the first display, a later
        // company value is not passed to it.
        Bundle bundle = new Bundle();

        bundle.putSerializable("company", company);
        if (!offCarFragment.isAdded()) {
            offCarFragment.setArguments(bundle);
        }

        switchFragment(offCarFragment);
    }

    private void showRentedMode() {
        titleView.setText("易行租车");
        addressIcon.setImageResource(R.drawable.ic_office);
        switchFragment(RentedCarEntranceFragment.getInstance());
    }

    Company company;

    @Override
    public void onCompanyChecked(NetError error, Company company) {
        addressIcon.setEnabled(true);
        if (company != null) {

            this.company = company;
            addressIcon.setVisibility(View.VISIBLE);

        }else{//若请求企业失败，则隐藏相应功能按钮
            addressIcon.setVisibility(View.INVISIBLE);
            if (error != null) {
                if (App.DEBUG) {
                    Log.e(TAG, "isCheck() return " + error);
                }
            }
        }

    }


    /** 地图定位到的城市，存为当前城市 */
    public void setaddress(String city) {
        // Stores the city under "cityname" in PrefsUtil.
        PrefsUtil.putString("cityname", city);
    }

    private void loadUserInfo() {
        // Push messages are loaded only for a logged-in user, with results going to
        // MainPushMessageCallback.
        if (PrefsUtil.getBoolean("isLogin",false))
        {
            messageManager.loadPushMessages(new MainPushMessageCallback(this));
        }

    }

    /**
     * 加载消息列表
     */
    private void loadActivityMessages() {
        if (PrefsUtil.getBoolean("isLogin",false)) {
            // Passes this activity as the listener, so results arrive in onGetMsgList.
            messageManager.loadServerMessages(20, PushMsg.MessageType.ACTIVITY_MESSAGE.getValue(), this);
        }

    }

    /**
     * 从服务器获取消息回调
     * @param unreadCount
     * @param newMsg
     * @param error
     */
    @Override
    public void onGetMsgList(int unreadCount, List<ServerMsg> newMsg, NetError error) {
        // On success, each new message is saved locally, and the local store is queried even when
        // nothing new arrived. On error nothing happens, so the unread marker keeps its last
        // state.
        if (error ==null)
        {
            if (newMsg != null && newMsg.size() >0 ) {
                for (ServerMsg msg: newMsg) {
                    messageManager.saveMessage(this,msg,this);
                }

            }
            if (App.DEBUG)
            {
                Log.e(TAG, "onGetMsgList() 数据库中取出数据判断");
            }
            messageManager.queryLocalMessages(this,PushMsg.MessageType.ACTIVITY_MESSAGE.getValue(),0,20,1,this);
        }
    }

    @Override
    public void onMessageSaved(ServerMsg msg, boolean result) {

    }

    @Override
    public void onLocalMsgList(List<ServerMsg> msg, int userType) {
        /**
         * 根据加载回来的消息判断是否有未读消息
         */
        if (msg != null && msg.size() > 0)
        {
            boolean needShow = false;

            for (ServerMsg msg1 :msg) {
                if (msg1.isread())
                {
                    needShow = true;
                    break;
                }
            }
            if (needShow)
            {
                newMsgIcon.setVisibility(View.VISIBLE);
            }else
            {
                newMsgIcon.setVisibility(View.GONE);
            }

        }else {
            newMsgIcon.setVisibility(View.GONE);
        }

    }
}
