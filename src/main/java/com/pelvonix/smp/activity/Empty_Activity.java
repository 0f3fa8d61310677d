/*
 * Hosts one of several screens under a shared title bar, chosen by the integer "from" extra of the
 * launching intent. onCreate reads that code once and sets the title. For order list, coupon
 * selection, car control and order detail it also swaps a fragment into the empty_fl container,
 * while account and plain coupon codes only set the title. The right-side area and the menu icon
 * are shared click targets whose meaning depends on the same code: on car control they open the
 * return-car guide dialog, and on coupon usage they open the coupon explanation web page.
 */
package com.pelvonix.smp.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.CarCommandManager;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.fragment.CarControlFragment;
import com.pelvonix.smp.fragment.OrderDetail_Fragment;
import com.pelvonix.smp.fragment.OrderList_fragment;
import com.pelvonix.smp.fragment.SelectedCouponFragment;
import com.pelvonix.smp.service.ActivityNavigator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 用于装载fragment的空activity
 */

public class Empty_Activity extends BaseActivity {
    /**
     * Origin codes that callers write under KEY_FROM; codes 5, 6 and 8 match no case in onCreate,
     * so they show only the bare title bar.
     */
    public static final int FROM_ACCOUNT = 1;
    public static final int FROM_MY_ORDER = 2;
    public static final int FROM_COUPON = 3;
    public static final int FROM_COUPON_USAGE = 4;
    public static final int FROM_CODE_5 = 5;
    public static final int FROM_CODE_6 = 6;
    public static final int FROM_CAR_CONTROL = 7;
    public static final int FROM_CODE_8 = 8;
    public static final int FROM_ORDER_DETAIL = 9;
    /**
     * Intent keys; KEY_IMGURL and KEY_CARTYPE are also reused unchanged as argument keys for the
     * car control fragment.
     */
    public static final String KEY_FROM = "from";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_EXTRA1 = "extra1";
    public static final String KEY_IMGURL = "imgurl";
    public static final String KEY_CARTYPE = "cartype";


    private TextView titleText;
    /**
     * Right-side title container; coupon usage adds a text label to it, and onClick routes its
     * clicks by origin code.
     */
    private LinearLayout registerLayout;
    private ImageView menuImage;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        menuImage = findView(R.id.ic_menue_img);
        menuImage.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_title_conter);

        registerLayout = (LinearLayout) findViewById(R.id.ll_registe);
        registerLayout.setOnClickListener(this);

        findViewById(R.id.tv_title_gack).setOnClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The launching intent must carry an extras bundle; a missing "from" key reads as 0, which
        // matches no case and leaves the container empty.
        switch (getIntent().getExtras().getInt(KEY_FROM)) {
            case FROM_ACCOUNT:
                titleText.setText(R.string.account);
                break;

            case FROM_MY_ORDER:
                titleText.setText(R.string.my_order);
                ft.replace(R.id.empty_fl, new OrderList_fragment()).commit();
                break;

            case FROM_COUPON:
                titleText.setText(R.string.coupons);
                break;

            case FROM_COUPON_USAGE:
                titleText.setText(R.string.coupons);
                //显示右侧按钮
                TextView useDescription = new TextView(this);
                useDescription.setText("使用说明");
                useDescription.setTextColor(getResources()
                        .getColor(R.color.white));
                useDescription.setPadding(0, 0, 20, 0);
                registerLayout.addView(useDescription);
                // KEY_EXTRA and KEY_EXTRA1 are passed through as the fragment's two string
                // arguments, in that order.
                ft.replace(
                        R.id.empty_fl,
                        SelectedCouponFragment.newInstance(getIntent()
                                        .getStringExtra(KEY_EXTRA),
                                getIntent().getStringExtra(KEY_EXTRA1))
                ).commit();
                break;

            case FROM_CAR_CONTROL:
                titleText.setText("车辆控制");
                menuImage.setImageResource(R.drawable.ic_carcontorl_help);
                // KEY_EXTRA carries the order id and KEY_EXTRA1 the vehicle license, as the puts
                // below show, so callers must fill them in that order.
                String extra = getIntent().getExtras().getString(KEY_EXTRA);
                String extra1 = getIntent().getExtras().getString(KEY_EXTRA1);
                String imgurl = getIntent().getExtras().getString(KEY_IMGURL);
                String carType = getIntent().getExtras().getString(KEY_CARTYPE);
                Bundle args = new Bundle();
                args.putString(CarCommandManager.ARG_VEHICLE_LICENSE, extra1);
                args.putString(CarCommandManager.ARG_ORDER_ID, extra);
                args.putString(KEY_IMGURL, imgurl);
                args.putString(KEY_CARTYPE, carType);
                // Arguments are set before the transaction commits so the fragment has them when
                // it is attached.
                CarControlFragment carcontorl = new CarControlFragment();
                carcontorl.setArguments(args);
                ft.replace(R.id.empty_fl, carcontorl).commit();
                break;
            case FROM_ORDER_DETAIL:
                titleText.setText("订单详情");
                Bundle extras = getIntent().getExtras();
                // The order arrives as a Serializable under "order_item" and must be a
                // MyOrderBody.Orders, or the cast throws ClassCastException.
                ft.replace(R.id.empty_fl, OrderDetail_Fragment.newInstance((MyOrderBody.Orders) getIntent().getSerializableExtra("order_item")))
                        .commit();

            default:
                break;

        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {
        // Back closes this activity; the other two targets share the same origin-dependent
        // behaviour, so a change to one should be made to both.
        switch (v.getId()) {
            case R.id.tv_title_gack:
                Empty_Activity.this.finish();
                break;

            case R.id.ll_registe:
                // Origins other than car control and coupon usage ignore these taps.
                if (this.getIntent().getExtras().getInt(KEY_FROM) == FROM_CAR_CONTROL) {
                    this.showReturnCarGuide();
                } else if (getIntent().getExtras().getInt(KEY_FROM) == FROM_COUPON_USAGE) {
                    new ActivityNavigator().openWebView(this, "优惠卡券说明", NetConstants.WEB_URL + "/wap/kqsm.htm");
                }
                break;

            case R.id.ic_menue_img:
                if (this.getIntent().getExtras().getInt(KEY_FROM) == FROM_CAR_CONTROL) {
                    this.showReturnCarGuide();
                } else if (getIntent().getExtras().getInt(KEY_FROM) == FROM_COUPON_USAGE) {
                    new ActivityNavigator().openWebView(this, "优惠卡券说明", NetConstants.WEB_URL + "/wap/kqsm.htm");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog bound to this activity on each call and shows it at once.
     */
    public void showReturnCarGuide() {
        ReturnCarGuideDialog d = new ReturnCarGuideDialog(Empty_Activity.this);
        d.show();
    }

    /**
     * Looks up a public no-argument method by name, inherited ones included, through getMethod and
     * calls it on instance. A missing method, a method that throws, or an access failure is only
     * printed, so the caller gets no sign of failure.
     */
    public void invokeNoArgMethod(Class<?> instanceClazz, Object instance, String mehodName) {
        try {
            Method m = instanceClazz.getMethod(mehodName);
            m.invoke(instance);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inner class, so each dialog holds a reference to its enclosing activity; only the
     * one-argument constructor applies the guide layout and wires the close button.
     */
    public class ReturnCarGuideDialog extends Dialog implements View.OnClickListener {

        public ReturnCarGuideDialog(Context context) {
            super(context, R.style.customerDialog);
            // The layout must be set before findViewById, which searches the dialog's content and
            // finds nothing until it exists.
            this.setGuideLayout();
            this.findViewById(R.id.bt_close_dialog).setOnClickListener(this);
        }

        protected ReturnCarGuideDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        /**
         * This constructor and the protected one leave the dialog empty: callers must call
         * setGuideLayout themselves, and the close button then has no listener.
         */
        public ReturnCarGuideDialog(Context context, int theme) {
            super(context, theme);
        }

        public void setGuideLayout() {
            this.setContentView(R.layout.dialog_returncar_guide);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_close_dialog:
                    this.dismiss();
                    break;
            }
        }
    }


}
