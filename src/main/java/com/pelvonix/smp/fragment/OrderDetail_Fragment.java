/*
 * Shows one rental order's detail screen and routes the user's actions on it. newInstance stores a
 * serialized list order, and onCreate reads its id and number. Each onResume asks OrderServiceImpl
 * for the full detail through the listener set in initViews. bindOrderData then fills the views
 * from the orderDetail field and takes times from the list order. The order status decides which
 * layout block shows and which action tags the two bottom buttons carry, and onClick acts on those
 * tags or, for a view without one, on its id.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.lib.map.MapManager;
import com.pelvonix.smp.mode.IcuInfo;
import com.pelvonix.smp.service.InvoiceRouter;
import com.pelvonix.smp.service.PriceDetailService;
import com.pelvonix.smp.service.order.CarControlService;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.view.ConfirmDialog2;

import java.text.ParseException;
import java.util.Date;

import taldabex.sdk.loading.LoadingDialog;

public class OrderDetail_Fragment extends BaseFragment implements View.OnClickListener {
    public static final String ORDER_ITEM_KEY = "order_item";
    public static final String ORDER_ID_KEY = "ORDER_ID";
    public static final String ORDER_NO_KEY = "ORDER_NO";
    /**
     * Tag values that bindOrderData stores on leftButton and rightButton. onClick compares the
     * clicked view's tag with each of them, so the four strings must stay distinct.
     */
    private final String cancelAction = "cancleOrder";
    private final String getCarAction = "getcar";
    private final String controlAction = "controlCar";
    private final String backAction = "backCar";

    /**
     * List-row order from the arguments. bindOrderData takes pickup and return times from it
     * rather than from orderDetail. It is package-private, like several fields below, so other
     * classes in this package can reach it.
     */
    MyOrderBody.Orders orderItem;
    private String orderId;
    private String orderNo;

    private TextView orderNoText, carTypeText, getCarWeekText, returnCarWeekText, lengthDayText, lengthHourText,
            carLicenseText;
    TextView carPriceText;
    private TextView getCarTimeText, returnCarTimeText, stationAddressText, backAddressText, leftButton, rightButton,
            payButton;
    private ImageView carTypeImage, orderStatusImage;
    private LinearLayout backedLayout, notBackedLayout;
    private TextView attentionText;
    /**
     * Full order detail, null until it is set. bindOrderData dereferences it without a check,
     * while the price-detail click checks for null first.
     */
    OrderDetailBody orderDetail;
    OrderServiceImpl orderDetailService;
    LinearLayout cancelSuccessLayout;
    TextView cancelSuccessText;
    TextView orderPriceText;
    LocationClient locationClient;
    CarControlCommander mapHelper;

    LoadingDialog loadingDialog;

    /**
     * Stores the order as a Serializable argument so it is kept when the fragment is recreated.
     * onCreate reads it back under the same key.
     */
    public static final OrderDetail_Fragment newInstance(MyOrderBody.Orders order) {
        OrderDetail_Fragment fragment = new OrderDetail_Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_ITEM_KEY, order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderId and orderNo stay null and loadOrder sends those nulls.
        if (getArguments() != null) {
            orderItem = (MyOrderBody.Orders) getArguments().getSerializable(ORDER_ITEM_KEY);
            orderId = orderItem.getOrderid();
            orderNo = orderItem.getOrderno();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orderdetail_fragment, null);
        initViews(view);

        loadingDialog = new LoadingDialog(getActivity());

        // Obtained here, and obtained again in unlockCar if it is still null there.
        mapHelper = MapManager.getInstance(context);
        return view;
    }


    private void initViews(View view) {
        // 价格明细
        view.findViewById(R.id.orderdtail_seeprice_detail).setOnClickListener(this);
        // 取消订单 警示信息
        cancelSuccessLayout = (LinearLayout) view.findViewById(R.id.orderdetail_cancel_success);
        cancelSuccessText = (TextView) view.findViewById(R.id.orderdetail_cancel_success_info);

        orderPriceText = (TextView) view.findViewById(R.id.orderdetail_orderprice);
        getCarTimeText = (TextView) view.findViewById(R.id.tv_getcar_time);
        returnCarTimeText = (TextView) view.findViewById(R.id.tv_returncar_time);
        stationAddressText = (TextView) view.findViewById(R.id.tv_station_address);
        backAddressText = (TextView) view.findViewById(R.id.tv_back_address);
        carTypeImage = (ImageView) view.findViewById(R.id.iv_cartype);

        orderNoText = (TextView) view.findViewById(R.id.tv_order_no);
        carTypeText = (TextView) view.findViewById(R.id.tv_car_type);
        getCarWeekText = (TextView) view.findViewById(R.id.tv_getcar_week);
        returnCarWeekText = (TextView) view.findViewById(R.id.tv_returncar_week);
        lengthDayText = (TextView) view.findViewById(R.id.tv_length_day);
        lengthHourText = (TextView) view.findViewById(R.id.tv_length_hour);
        carPriceText = (TextView) view.findViewById(R.id.tv_car_price);
        carLicenseText = (TextView) view.findViewById(R.id.tv_car_license);
        leftButton = (TextView) view.findViewById(R.id.bt_left);
        orderStatusImage = (ImageView) view.findViewById(R.id.iv_order_status);
        leftButton.setOnClickListener(this);
        rightButton = (TextView) view.findViewById(R.id.bt_right);
        rightButton.setOnClickListener(this);
        payButton = (TextView) view.findViewById(R.id.pay_commit);
        payButton.setOnClickListener(this);
        backedLayout = (LinearLayout) view.findViewById(R.id.order_status_isback);
        notBackedLayout = (LinearLayout) view.findViewById(R.id.order_status_noback);
        attentionText = (TextView) view.findViewById(R.id.tv_attention);

        // The service and its callback are created together with the views, so loadOrder, which
        // runs from onResume after onCreateView, has a listener to report to.
        orderDetailService = new OrderServiceImpl();
        orderDetailService.setListener(new OrderDetailCallback(this));
    }

    /**
     * Only issues the request with the id and number taken from the arguments. The reply goes to
     * the OrderDetailCallback set in initViews.
     */
    final void loadOrder() {
        orderDetailService.getOrderDetailForCustomer(this.orderId, orderNo);
    }

    /**
     * Requires orderDetail, its vehicle and its orderfee to be non-null. orderItem's pickup time
     * must have at least 19 characters in the form yyyy-MM-dd HH:mm:ss, because substring(0, 10)
     * takes the date and substring(11, 19) takes the clock time.
     */
    final void bindOrderData() {
        Log.d("orderdetal", "initdata " + orderDetail.toString());
        if (orderDetail.getGetstation() != null)
            stationAddressText.setText(orderDetail.getGetstation().getStationname());
        // Without a return station, a fixed label meaning return at any location replaces the
        // station name.
        if (orderDetail.getRetstation() != null)
            backAddressText.setText(orderDetail.getRetstation().getStationname());
        else
            backAddressText.setText("任意地点还车");
        orderNoText.setText(orderDetail.getOrderno());
        orderNoText.setSelected(true);
        if (orderDetail.getVehicle().getVehicletype() != null)
            Glide.with(App.getContext()).load(orderDetail.getVehicle().getVehicletype().getImgurl())
                .placeholder(R.drawable.ic_vehicle_loading)
                .error(R.drawable.ic_vehicle_load_fail).into(carTypeImage);
        // Reads as price per unit of minutes; for example, timeprice 0.5 and unit 30 show
        // 0.5元/30分钟.
        carPriceText.setText(orderDetail.getOrderfee().getTimeprice() + "元/"
                + orderDetail.getOrderfee().getTimeprice_unit() + "分钟");

        if (orderDetail.getVehicle().getVehicletype() != null)
            carTypeText.setText(orderDetail.getVehicle().getVehicletype().getVehicletypename());

        String gettimeStr;
        // Uses the actual pickup time when present and falls back to the scheduled one when it is
        // null or empty. gettimeStr is also the start point of every duration computed below.
        if ((orderItem.getRealgettime() == null) || (orderItem.getRealgettime().equals(""))) {
            gettimeStr = orderItem.getGettime();
            getCarTimeText.setText(gettimeStr.substring(0, 10));
            getCarWeekText.setText(DateUtil2.getWeekDay(gettimeStr) + " " + gettimeStr.substring(11, 19));
        } else {
            gettimeStr = orderItem.getRealgettime();
            getCarTimeText.setText(gettimeStr.substring(0, 10));
            getCarWeekText.setText(DateUtil2.getWeekDay(gettimeStr) + " " + gettimeStr.substring(11, 19));
        }

        // Stays 0 for cancelled and unknown statuses and after a parse failure, which shows 0天 0时.
        long timeSeconds = 0;
        carLicenseText.setText(orderDetail.getVehicle().getLicense());

        String getTime, returnTime;
        switch (orderDetail.getOrderstatus()) {
            case 1010: // 待取车
                orderPriceText.setText(NumberFormatUtil.formatDecimal(orderDetail.getTotalamount()));
                attentionText.setVisibility(View.VISIBLE);
                notBackedLayout.setVisibility(View.VISIBLE);
                backedLayout.setVisibility(View.GONE);
                cancelSuccessLayout.setVisibility(View.GONE);
                // 左侧取消订单
                leftButton.setTag(cancelAction);
                // 右侧取车
                rightButton.setTag(getCarAction);

                // Pending pickup: the duration runs from the pickup time to the scheduled return
                // time from the list order.
                getTime = gettimeStr;
                returnTime = orderItem.getRettime();

                try {
                    Date gettime = DateUtil2.parseDate(getTime, "yyyy-MM-dd HH:mm:ss");
                    Date returntime = DateUtil2.parseDate(returnTime, "yyyy-MM-dd HH:mm:ss");
                    timeSeconds = DateUtil2.getSecondsBetween(gettime, returntime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;

            case 1030: // 用车中
                orderPriceText.setText(NumberFormatUtil.formatDecimal(orderDetail.getTotalamount()));
                attentionText.setVisibility(View.VISIBLE);
                notBackedLayout.setVisibility(View.VISIBLE);
                backedLayout.setVisibility(View.GONE);
                cancelSuccessLayout.setVisibility(View.GONE);
                // 左侧还车
                leftButton.setTag(backAction);
                // Button text is changed only in this branch; the 1010 branch sets tags but keeps
                // the buttons' current text.
                leftButton.setText("立即还车");
                // 右侧车辆控制
                rightButton.setTag(controlAction);
                rightButton.setText("车辆控制");

                // In use: the duration runs up to the current moment, and the return field shows
                // the current time instead of a scheduled one.
                getTime = gettimeStr;
                try {
                    Date gettime = DateUtil2.parseDate(getTime, "yyyy-MM-dd HH:mm:ss");
                    Date returntime = DateUtil2.getCurrentDate();
                    timeSeconds = DateUtil2.getSecondsBetween(gettime, returntime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                returnTime = DateUtil2.getCurrentDateTimeString();

                break;

            case 1050: // 已还车
                orderPriceText.setText(NumberFormatUtil.formatDecimal(orderDetail.getTotalamount()));
                attentionText.setVisibility(View.GONE);
                notBackedLayout.setVisibility(View.GONE);
                backedLayout.setVisibility(View.VISIBLE);
                cancelSuccessLayout.setVisibility(View.GONE);

                getTime = gettimeStr;
                // Returned orders measure the duration up to the actual return time from the list
                // order.
                returnTime = orderItem.getRealrettime();
                try {
                    Date gettime = DateUtil2.parseDate(getTime, "yyyy-MM-dd HH:mm:ss");
                    Date returntime = DateUtil2.parseDate(returnTime, "yyyy-MM-dd HH:mm:ss");
                    timeSeconds = DateUtil2.getSecondsBetween(gettime, returntime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;

            case 1070:
            case 1090: // 已完成
                // Finished and cancelled orders show the paid amount, while statuses 1010 to 1050
                // show the total amount.
                orderPriceText.setText(NumberFormatUtil.formatDecimal(orderDetail.getPayedamount()));
                attentionText.setVisibility(View.GONE);
                notBackedLayout.setVisibility(View.GONE);
                backedLayout.setVisibility(View.GONE);
                cancelSuccessLayout.setVisibility(View.VISIBLE);
                // Only the finished branch sets the status icon; the cancelled branch leaves the
                // image as it was.
                orderStatusImage.setImageResource(R.drawable.icon_order_finish);
                cancelSuccessText.setText("订单已完成");

                getTime = gettimeStr;
                returnTime = orderItem.getRealrettime();
                try {
                    Date gettime = DateUtil2.parseDate(getTime, "yyyy-MM-dd HH:mm:ss");
                    Date returntime = DateUtil2.parseDate(returnTime, "yyyy-MM-dd HH:mm:ss");
                    timeSeconds = DateUtil2.getSecondsBetween(gettime, returntime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case 1091:
            case 1092: // 已取消
                orderPriceText.setText(NumberFormatUtil.formatDecimal(orderDetail.getPayedamount()));
                attentionText.setVisibility(View.GONE);
                notBackedLayout.setVisibility(View.GONE);
                backedLayout.setVisibility(View.GONE);
                cancelSuccessLayout.setVisibility(View.VISIBLE);
                cancelSuccessText.setText("订单已取消");
                // Cancelled orders show the scheduled return time but compute no duration.
                returnTime = orderItem.getRettime();
                break;

            default:
                // The empty string makes the substring below throw; the catch absorbs it and the
                // return fields keep their previous text.
                returnTime = "";
                break;
        }

        long timeMinutes;

        // Splits the seconds into whole days, then whole hours of the remainder. The two
        // conditions below together add one hour whenever any seconds remain past the last whole
        // hour. For example, 90061 s gives day 1 and hour 1 with 61 s left, so 1天 2时. 90000 s
        // gives exactly 1天 1时, and 86399 s gives 0天 24时.
        long day = timeSeconds / (60 * 60 * 24);
        long hour = (timeSeconds - day * (60 * 60 * 24)) / (60 * 60);
        // 不足一小时按一小时计算
        if ((timeSeconds % (60 * 60 * 24)) % (60 * 60) / 60 < 1l
                && ((timeSeconds % (60 * 60 * 24)) % (60 * 60) % 60) > 0l)
            timeMinutes = hour + 1L;
        else if ((timeSeconds - day * (60 * 60 * 24)) % (60 * 60) > 0l)
            timeMinutes = hour + 1L;
        else
            timeMinutes = hour;

        // The number and its unit sit in separate font tags, and Html.fromHtml renders them in two
        // colors.
        lengthDayText.setText(Html.fromHtml("<font color='#fb9b10'>" + day + "</font><font color='#999999'>天</font>"));
        lengthHourText.setText(Html.fromHtml("<font color='#fb9b10'>" + timeMinutes + "</font><font color='#999999'>时</font>"));
        // Any exception here is swallowed, including a substring failure on an empty or short
        // returnTime, so a bad return time only leaves these two fields unchanged.
        try {

            returnCarTimeText.setText(returnTime.substring(0, 10));
            returnCarWeekText.setText(DateUtil2.getWeekDay(returnTime) + " " + returnTime.substring(11, 19));
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Tags come from bindOrderData, and views without a tag go to the id switch. Tags are set
        // only for statuses 1010 and 1030, and no branch clears them.
        String action = (String) v.getTag();
        if (action == null) {
            switch (v.getId()) {
                case R.id.im_call_service:
                    // ACTION_DIAL opens the dialer with the number from the string resource filled
                    // in; the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(getResources().getString(R.string.service_call)));
                    startActivity(intent);
                    break;

                case R.id.orderdtail_seeprice_detail:    // 查看价格详情
                    // Guarded because the detail may not have arrived yet.
                    if (orderDetail != null) {
                        PriceDetailService service = new PriceDetailService();
                        service.showPriceDetail(getActivity(), orderDetail);
                    }
                    break;

                case R.id.pay_commit:
                    new InvoiceRouter().openInvoice(getActivity());

                    break;
            }
        } else {
            if (action.equals(cancelAction)) {     // 取消订单
                ConfirmDialog2 dialog = new ConfirmDialog2(getContext());
                dialog.setListener(new OrderDetailCancelCallback(this));
                dialog.show(v, "您是否确定取消订单？");

            } else if (action.equals(getCarAction)) { // 取车
                ConfirmDialog2 confirm = new ConfirmDialog2(getActivity());
                StringBuilder builder = new StringBuilder();
                builder.append("<font color='#333333'>您好，您确定现在取车吗？</font><br/>");
                builder.append("<font color='#333333'>取车之后将开始计费。</font>");
                // Unlike the other confirmations, this callback also receives the dialog itself.
                confirm.setListener(new OrderDetailConfirmCallback(this, confirm));
                confirm.show(v, builder.toString());
            } else if (action.equals(controlAction)) {  //控车
                // A car cached in preferences lets the control screen open at once. When the value
                // is empty, Gson returns null and the car is requested from the server for the
                // stored customer id instead.
                String str = PrefsUtil.getString("CarControlerSP", "");
                OrderCar carModel = new Gson().fromJson(str, OrderCar.class);
                if (carModel != null) {
                    Intent intent = new Intent(getActivity(), Empty_Activity.class);
                    intent.putExtra("from", 7);
                    intent.putExtra("extra", carModel.getVehicleid());
                    intent.putExtra("extra1", carModel.getVehiclelicense());
                    // The image URL comes from a separately cached current order and is added only
                    // when that order parses.
                    MyOrderBody.Orders mOder = new Gson().fromJson(PrefsUtil.getString("now_order", ""), MyOrderBody.Orders.class);
                    if (mOder != null)
                        intent.putExtra("imgurl", mOder.getVehicletype().getImgurl());
                    intent.putExtra("cartype", carModel.getVehicletype().getVehicletypename());
                    getActivity().startActivity(intent);
                } else {
                    CarControlService carService = new CarControlService();
                    carService.setListener(new OrderCarCallback(this));
                    carService.loadMyCar(PrefsUtil.getString("customerid", ""));
                }


            } else if (action.equals(backAction)) { //还车
                ConfirmDialog2 dialog = new ConfirmDialog2(getContext());
                dialog.setListener(new OrderDetailRefreshCallback(this));
                dialog.show(v, "您是否确定还车？");

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status after the user comes back from another
        // screen.
        loadOrder();
    }

    /**
     * Both start empty. unlockCar takes the location path while icuId is empty and otherwise
     * passes both values to returnCar.
     */
    String icuId = "";
    String icuNo = "";

    /**
     * Shows the loading dialog before either path, and nothing in this method dismisses it. The
     * direct returnCar branch needs orderDetail and its vehicle to be loaded already.
     */
    final void unlockCar() {
        if (mapHelper == null)
            mapHelper = MapManager.getInstance(context);
        loadingDialog.show();
        if ("".equals(icuId)) {
            mapHelper.requestLocation(new OrderDetailLocationCallback(this));
        } else {
            orderDetailService.returnCar(orderDetail.getOrderid(), orderDetail.getVehicle().getVehicleid(), icuNo, icuId, (IcuInfo) null);
        }
    }

}
