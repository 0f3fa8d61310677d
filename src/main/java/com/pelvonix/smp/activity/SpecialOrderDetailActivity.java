/*
 * Shows the detail screen for one order. onCreate reads the order id from the launching Intent,
 * binds views, creates the loader, dialog and action helper, shows the loading dialog and requests
 * the detail, with this activity as the OrderDetailListener. onOrderDetailLoaded hides the dialog
 * and then either fills the views through showOrderDetail or toasts the error. The activity stays
 * registered on the default EventBus from onCreate to onDestroy, and each OrderChangedEvent
 * reloads the detail with the same order id. onClick sends clicks to the action helper, the back
 * button or a call to the driver.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.SpecialOrderBusiness;
import com.pelvonix.smp.entity.OrderDetail;
import com.pelvonix.smp.helper.AddressEditor;
import com.pelvonix.smp.helper.PhoneUtil;
import com.pelvonix.smp.listener.OrderDetailListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.eventbus.OrderChangedEvent;
import com.pelvonix.smp.ui.CircleImageView;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.ToastUtil;

import de.greenrobot.event.EventBus;
import taldabex.sdk.loading.LoadingDialog;

public class SpecialOrderDetailActivity extends BaseActivity implements OrderDetailListener {

    /**
     * Extras key under which the caller puts the order id. loadIntentData reads it from getExtras,
     * so the launching Intent needs an extras bundle.
     */
    public static final String orderIdKey = "orderId";
    @BindView(R.id.tv_tell)
    TextView tvTell;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_show_detail)
    TextView tvShowDetail;
    @BindView(R.id.im_activity_back)
    ImageView imActivityBack;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_car_license)
    TextView tvCarLicense;
    @BindView(R.id.tv_car_type)//车系名称
            TextView tvCarType;
    @BindView(R.id.tv_off_address)//下车地点
            TextView tvOffAddress;
    @BindView(R.id.tv_on_address)//上车地点
            TextView tvOnAddress;
    @BindView(R.id.tv_getcar_date)
    TextView tvGetcarDate;
    @BindView(R.id.tv_getcar_time)
    TextView tvGetcarTime;
    @BindView(R.id.tv_returncar_date)
    TextView tvReturncarDate;
    @BindView(R.id.tv_returncar_time)
    TextView tvReturncarTime;
    @BindView(R.id.tv_driver_name)//司机姓名
            TextView tvDriverName;
    @BindView(R.id.iv_driver)//司机头像
            CircleImageView ivDriver;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.rl_time_size)
    RelativeLayout rlTimeSize;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.lay_driver_info)
    LinearLayout layDriverInfo;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_order_complete)
    TextView tvOrderComplete;
    @BindView(R.id.tv_order_cancel)
    TextView tvOrderCancel;
    private LoadingDialog loadingDialog;
    private String orderId;
    private SpecialOrderBusiness orderDetailLoader;
    /**
     * Last successfully loaded detail. It stays null until the first successful callback, which is
     * why the call button checks it before dialing.
     */
    private OrderDetail orderDetail = null;
    private AddressEditor orderActionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_special_order_detail);
        ButterKnife.bind(this);
        // Registered before the first load, so an OrderChangedEvent posted while loading still
        // triggers a reload; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        loadIntentData();
        initViews();
        // initHelpers has to run before loadingDialog.show and loadOrderDetail, because it creates
        // the dialog and the loader that those two calls use.
        initHelpers();
        bindClickListeners();
        loadingDialog.show();
        loadOrderDetail();
    }

    @Override
    public void initViews() {
        tvActivityTitle.setText(R.string.order_detail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit://立即预约
                // Both actions pass this order id to the AddressEditor helper; the activity keeps
                // no state of its own for them.
                orderActionHelper.toPay((Context) this, orderId);
                break;
            case R.id.tv_show_detail://查看详情
                orderActionHelper.showDetail(this, orderId);
                break;
            case R.id.im_activity_back:
                finish();
                break;
            case R.id.tv_tell:
                // Does nothing until a detail has loaded, because the driver's number comes from
                // orderDetail.
                if (orderDetail != null) PhoneUtil.call(this, orderDetail.getDriver_mobile());
                break;
        }
    }

    @Override
    public void onOrderDetailLoaded(boolean success, OrderDetail data, NetError error) {
        // The dialog is dismissed on both outcomes so a failed load does not leave it showing. On
        // failure the previous orderDetail and the views stay as they were.
        loadingDialog.dismiss();
        if (success) {
            orderDetail = data;
            showOrderDetail(orderDetail);
        } else {
            ToastUtil.show(error.getErrorInfo());
        }
    }

    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString(orderIdKey);
    }

    private void initHelpers() {
        orderDetailLoader = new SpecialOrderBusiness();
        loadingDialog = new LoadingDialog(this);
        orderActionHelper = new AddressEditor();
    }

    @Override
    public void bindClickListeners() {
        tvTell.setOnClickListener(this);
        tvShowDetail.setOnClickListener(this);
        imActivityBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    private void loadOrderDetail() {
        orderDetailLoader.getOrderDetail2(orderId, this);
    }

    private void showOrderDetail(OrderDetail orderDetail) {
        tvCarLicense.setText(orderDetail.getVehicle_license());
        tvCarType.setText(orderDetail.getVehicle_type());
        // The driver name is written only when it is non-empty; otherwise the view keeps its
        // current text. getDriver_name must not return null here, because isEmpty is called on it.
        if (!orderDetail.getDriver_name().isEmpty()) {
            tvDriverName.setText(orderDetail.getDriver_name());
        }

        // Glide shows the headimge_on drawable until the driver portrait has loaded into the
        // circle view.
        com.bumptech.glide.Glide.with(this).load(orderDetail.getDriver_portrait()).placeholder(R.drawable.headimge_on).into(ivDriver);
        tvOnAddress.setText(orderDetail.getOrder_start_addr());
        tvOffAddress.setText(orderDetail.getOrder_arrive_addr());

        // Each time is formatted twice, once as a yyyy-MM-dd date and once as an HH:mm time, into
        // separate views. A null time leaves both of its views untouched.
        if (orderDetail.getOrder_start_time() != null) {
            tvGetcarDate.setText(DateUtil2.formatMillis(orderDetail.getOrder_start_time(), "yyyy-MM-dd"));
            tvGetcarTime.setText(DateUtil2.formatMillis(orderDetail.getOrder_start_time(), "HH:mm"));
        }

        if (orderDetail.getOrder_arrive_time() != null) {
            tvReturncarDate.setText(DateUtil2.formatMillis(orderDetail.getOrder_arrive_time(), "yyyy-MM-dd"));
            tvReturncarTime.setText(DateUtil2.formatMillis(orderDetail.getOrder_arrive_time(), "HH:mm"));
        }

        if (orderDetail.getOrder_start_time() != null && orderDetail.getOrder_arrive_time() != null) {
            // Runs only when both times exist, and rounds the span to the nearest minute. For 150
            // seconds, minute is 2 and second is 30, so it rounds up to 3; for 149 seconds it
            // stays 2.
            long difluSeconds = DateUtil2.getSecondsBetween(orderDetail.getOrder_arrive_time(), orderDetail.getOrder_start_time());
            int minute = (int) (difluSeconds / 60);
            int second = (int) (difluSeconds % 60);
            if (second >= 30) {
                minute++;
            }

            tvMinute.setText("" + minute);//转化为分
        }
        // The status string must parse as an int, or this throws NumberFormatException. Codes 1002
        // to 1004 also set which panels and buttons are visible. 1001 changes no visibility, and
        // any other code changes nothing and leaves priceText null.
        int orderStatus = Integer.parseInt(orderDetail.getOrder_status());
        String priceText = null;
        // 1001 and 1002 take the total amount as the price, while 1003 and 1004 take the pay
        // amount.
        switch (orderStatus) {
            case 1001:
                priceText = orderDetail.getTotalamount();
                break;
            case 1002:
                rlTimeSize.setVisibility(View.VISIBLE);
                tvCommit.setVisibility(View.VISIBLE);
                tvAttention.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.GONE);
                tvOrderComplete.setVisibility(View.GONE);
                priceText = orderDetail.getTotalamount();
                break;
            case 1003:
                rlTimeSize.setVisibility(View.VISIBLE);
                tvCommit.setVisibility(View.GONE);
                tvAttention.setVisibility(View.GONE);
                tvOrderCancel.setVisibility(View.GONE);
                tvOrderComplete.setVisibility(View.VISIBLE);
                priceText = orderDetail.getPayamount();
                break;
            case 1004:
                // INVISIBLE, unlike GONE, hides the time panel but keeps its space in the layout.
                rlTimeSize.setVisibility(View.INVISIBLE);
                tvCommit.setVisibility(View.GONE);
                tvAttention.setVisibility(View.GONE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderComplete.setVisibility(View.GONE);
                priceText = orderDetail.getPayamount();
                break;
            default:
                break;
        }
        // When the chosen amount is null or empty, the price view keeps its previous text, so an
        // unknown status never overwrites it.
        if (priceText != null && !priceText.isEmpty()) {
            tvPrice.setText(NumberFormatUtil.formatDecimal(priceText));
        }
    }

    /**
     * EventBus calls this on the main thread for each OrderChangedEvent, including those
     * SpecialPayActivity posts. It reloads without showing the dialog, though the callback still
     * dismisses it.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(OrderChangedEvent event) {
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so EventBus holds no reference to the activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
