/*
 * Fragment that shows the account summary and menu entries. onCreateView builds the view,
 * refreshUserInfo fills it from stored preferences, and taps are routed to other screens through
 * ActivityNavigator and related navigators. refreshUserInfo runs on every onResume and whenever a
 * Userinfo_Event is posted on the default EventBus. Registration happens in onCreateView and is
 * undone in onDestroyView, so events reach the fragment only while its view exists. Entries that
 * need an account check the isLogin preference at tap time and open login instead when it is
 * false.
 */
package com.pelvonix.smp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.helper.AddressEditor;
import com.pelvonix.smp.navigator.ApplyNavigator;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.ui.CircleImageView;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class UserInfo_ControllderFragment extends Fragment implements
        View.OnClickListener {
    private LinearLayout loginLayout;
    private LinearLayout loggedInLayout;
    private CircleImageView faceImage;
    private ImageView checkedIcon;
    private TextView usernameText;
    private TextView phoneText;
    private TextView levelText;
    private LinearLayout faceLayout;
    private TextView debugText;

    public static UserInfo_ControllderFragment instance;
    /**
     * Set only in refreshUserInfo, from the ischeck preference.
     */
    private boolean isChecked;

    /**
     * Returns the static instance when something has set it; otherwise each call creates a new
     * fragment, which is not stored in instance.
     */
    public static UserInfo_ControllderFragment getInstance() {
        if (instance != null) {
            return instance;
        }

        return new UserInfo_ControllderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView. Registering again without that would make
        // EventBus throw for a subscriber that is already registered.
        EventBus.getDefault().register(this);

        View layoutView = inflater.inflate(R.layout.view_mian_left, null);
        loginLayout = (LinearLayout) layoutView
                .findViewById(R.id.rl_login_false);
        faceLayout = (LinearLayout) layoutView.findViewById(R.id.ll_face);
        loggedInLayout = (LinearLayout) layoutView
                .findViewById(R.id.rl_login_true);
        // loggedInLayout gets its click listener once here, while loginLayout gets its listener in
        // refreshUserInfo each time the logged-out branch runs.
        loggedInLayout.setOnClickListener(this);
        faceImage = (CircleImageView) layoutView.findViewById(R.id.im_face);
        checkedIcon = (ImageView) layoutView
                .findViewById(R.id.im_is_checked);
        usernameText = (TextView) layoutView
                .findViewById(R.id.tv_username);
        phoneText = (TextView) layoutView
                .findViewById(R.id.tv_phonenum);
        levelText = (TextView) layoutView
                .findViewById(R.id.tv_customerlevelname);
        debugText = (TextView) layoutView.findViewById(R.id.tv_isdebug);

        layoutView.findViewById(R.id.iv_accountinfo_certification).setOnClickListener(
                this);
        layoutView.findViewById(R.id.ll_my_oder).setOnClickListener(this);
        layoutView.findViewById(R.id.ll_about_panda).setOnClickListener(this);
        layoutView.findViewById(R.id.ll_aq).setOnClickListener(this);
        layoutView.findViewById(R.id.ll_discountcode).setOnClickListener(this);
        return layoutView;
    }

    @Override
    public void onResume() {
        // Refreshing on each resume picks up preference changes made by the screens this fragment
        // opens.
        refreshUserInfo();
        super.onResume();
    }

    /**
     * Needs the views from onCreateView, so it must only run after that. It reads isLogin,
     * ischeck, nick_name, phone, userFace, customerlevelname and isdebug from PrefsUtil.
     */
    public void refreshUserInfo() {
        boolean isLogin = PrefsUtil.getBoolean("isLogin", false);
        if (isLogin) {
            // 已登录
            loginLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            // 设置是否实名认证的图片
            String cha = PrefsUtil.getString("ischeck", "0");
            // An ischeck value other than "0" or "1" leaves both the icon and isChecked as they
            // were.
            if ("0".equals(cha)) {
                isChecked = false;
                checkedIcon.setImageBitmap(null);
            } else if ("1".equals(cha)) {
                checkedIcon.setImageResource(R.drawable.icon_checked);
                isChecked = true;
            }
            // 设置用户名
            String userName = PrefsUtil.getString("nick_name", "") //如果取不到昵称
                    .equals("") ? PrefsUtil.getString("phone", "") //显示手机号码
                    : PrefsUtil.getString("nick_name", ""); //否则显示昵称
            // With an empty nick_name, the phone preference is shown instead, so a user without a
            // nickname sees the stored phone string as the name.
            usernameText.setText(userName);
            // 设置用户头像
            loadUserFace();
            // Hidden in the logged-in state; the phone can still appear as the name above.
            phoneText.setVisibility(View.GONE);

            // 设置用户类型
            String customerlevelname = PrefsUtil
                    .getString("customerlevelname", "普通");
            // The suffix 用户 is appended to the stored level name. With nothing stored, the default
            // 普通 gives 普通用户; a stored VIP gives VIP用户.
            customerlevelname += "用户";
            levelText.setText(customerlevelname);

        } else {
            // 没登录
            loginLayout.setVisibility(View.VISIBLE);
            // Set on every logged-out refresh; setting the same listener again has no further
            // effect.
            loginLayout.setOnClickListener(this);
            loggedInLayout.setVisibility(View.GONE);

        }
        // Runs in both login states. Value 1 clears the label, 2 to 4 each set a mode label, and 0
        // or any other value leaves the last text in place.
        switch (PrefsUtil.getInt("isdebug", 0)) {
            case 1: {
                debugText.setText("");
                break;
            }
            case 2: {
                debugText.setText("开发者模式");
                break;
            }
            case 3: {
                debugText.setText("系统测试");
                break;
            }
            case 4: {
                debugText.setText("部署测试");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_accountinfo_certification:
                // The wallet entry needs both a login and the hassuppperpasswrod flag. Without the
                // flag, a toast is shown and the pay-password screen opens instead.
                if (PrefsUtil.getBoolean("isLogin", false)) {
                    if (PrefsUtil.getBoolean("hassuppperpasswrod", false)) {
                        // 跳转到资产信息界面
                        new ActivityNavigator()
                                .openAccount((Context) getActivity());
                    } else {
                        ToastUtil.show("请先设置支付密码再进入我的钱包");
                        // 跳转到创建支付密码界面
                        new ActivityNavigator()
                                .openPayPassword((Context) getActivity());
                    }

                } else {
                    // 跳转到登录界面
                    new ActivityNavigator()
                            .openLogin((Context) getActivity());
                }

                break;
            case R.id.rl_login_false:
                new ActivityNavigator().openLogin((Context) getActivity());
                break;
            case R.id.rl_login_true:
                new ActivityNavigator().openUserInfo((Context) getActivity());
                break;
            case R.id.ll_my_oder:
                if (PrefsUtil.getBoolean("isLogin", false)) {
                    // 跳转到我的订单界面
                    String appMode = App.getInstance().getAppConfig().getAppMode();
                    // Each app mode opens orders through a different navigator; a mode other than
                    // 1, 2 or 3 makes the tap do nothing.
                    if ("1".equals(appMode)) {
                        MyOrderPresenter presenter = new MyOrderPresenter();
                        presenter.openEmptyActivity(getActivity());
                    } else if ("2".equals(appMode)) {
                        ApplyNavigator navigator = new ApplyNavigator();
                        navigator.toMyOrders(getActivity());
                    } else if ("3".equals(appMode)) {
                        AddressEditor navigator = new AddressEditor();
                        navigator.toMyOrders(getActivity());
                    }

                } else {
                    // 跳转到登录界面
                    new ActivityNavigator().openLogin((Context) getActivity());
                }

                break;
            case R.id.ll_discountcode:
                if (PrefsUtil.getBoolean("isLogin", false)) {
                    new ActivityNavigator().openDiscountCode(getActivity());

                } else {
                    // 跳转到登录界面
                    new ActivityNavigator().openLogin((Context) getActivity());
                }

                break;
            // The question and about entries open without any login check.
            case R.id.ll_aq:
                new ActivityNavigator().openQuestion((Context) getActivity());
                break;
            case R.id.ll_about_panda:
                new ActivityNavigator().openAboutPD(getActivity());
                break;

            default:
                break;
        }

    }

    private void loadUserFace() {
        BitmapUtils bUtils = new BitmapUtils(getActivity());
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        // If loading the userFace URL fails, the headimge_on drawable is shown in faceImage
        // instead.
        config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.headimge_on));
        bUtils.display(faceImage, PrefsUtil.getString("userFace", ""), config);

    }

    /**
     * EventBus delivers to a method named onEventMainThread on the main thread, which lets
     * refreshUserInfo update the views whatever thread posted the event.
     */
    public void onEventMainThread(Userinfo_Event event) {
        Log.i("evnetbus", event.getMessage());
        refreshUserInfo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering when the view is destroyed keeps events from calling refreshUserInfo after
        // its views are gone.
        EventBus.getDefault().unregister(this);
    }
}
