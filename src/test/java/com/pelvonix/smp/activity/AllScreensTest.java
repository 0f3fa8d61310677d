package com.pelvonix.smp.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.adapter.SystemMsgAdapter;
import com.pelvonix.smp.bean.Coupon;
import com.pelvonix.smp.bean.Vehicleinfringe;
import com.pelvonix.smp.bean.VehiclesbyStation;
import com.pelvonix.smp.business.GlobalData;
import com.pelvonix.smp.entity.AccountSurplusBill;
import com.pelvonix.smp.entity.DepositBillList;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.entity.UserwayEntity;
import com.pelvonix.smp.fragment.SpecialCarTest;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.net.OfficialcarNetApi;
import com.pelvonix.smp.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Every Activity of the manifest starts with the extras its callers pass, and none throws. */
public class AllScreensTest extends ServerTest {
    /**
     * Keyed by class name so that a lookup by ActivityInfo.name finds it; a screen that is not a
     * key is started once with an empty Intent.
     */
    final Map<String, List<Intent>> callers = new HashMap<>();

    /**
     * A later put for the same screen replaces the earlier list, and each intent in the list
     * becomes one separate start.
     */
    void put(Class<?> screen, Intent... intents) {
        callers.put(screen.getName(), Arrays.asList(intents));
    }

    static <T> T gson(JsonElement e, Class<T> type) {
        return new Gson().fromJson(e, type);
    }

    /** The intents the screens' callers build, in the state they build them in: customer 10001 signed in, car 501 in use. */
    void callersIntents() throws Exception {
        // the older reserve flow first, while the customer has no open order: its price reply and its order reply
        long now = System.currentTimeMillis(), h = 3600000;
        // Asks for a price on car 502 from one hour to three hours ahead, a two-hour span; its
        // first fee entry later supplies renttype and sum.
        JsonObject price = call("submitreserve", "vehicleid", "502", "starttime", time(now + h), "endtime", time(now + 3 * h));
        JsonObject fee = price.getAsJsonArray("displayfeeinfos").get(0).getAsJsonObject();
        // The reserved order is cancelled right away, but its reply is kept as the data extra for
        // HomeOrderDetailsActivity.
        JsonObject reserved = call("reserveorder");
        call("cancelorder", "orderid", reserved.get("orderid").getAsString());
        String order = order("501", "101", new String[0], "takecar");
        login();
        // the official-car screens are reached from the main screen in mode 2, which looks up the user's company
        settings("smp.appMode", "2");
        start(Main_Activity_V1.class, new Intent());
        waitFor(() -> GlobalData.currentCompany != null);
        System.clearProperty("smp.appMode");
        int applyId = OfficialCarTest.apply(601, 3 * h, 5 * h);
        server.official.approve(applyId);
        Apply apply = OfficialcarNetApi.getInstance().getApplyDetail(PHONE, 1, applyId).execute().body().getBody().getApplication();
        SpecialCarTest.toPay();

        // This order detail is reused for the order detail, expense and pay-success screens.
        OrderDetailBody detail = gson(call("orderdetail", "orderid", order), OrderDetailBody.class);
        // The first vehicle at station 102 feeds ReserveCarActivity, along with that station's
        // stored address.
        VehiclesbyStation.Vehicles car = gson(call("getvehiclesbystationid", "stationid", "102"), VehiclesbyStation.class).getVehicles().get(0);
        UserwayEntity route = new UserwayEntity();
        route.setTagName("上班");
        route.setWaytype(UserwayEntity.Wayenum.gowork);
        route.setGetStationName("中关村站");
        route.setReturnStationName("国贸站");
        String routes = new Gson().toJson(Collections.singletonList(route));
        // The same JSON is saved in preferences and passed to SimpleUseCar_Activity, so the screen
        // and the stored routes agree.
        PrefsUtil.putString(UserwayEntity.USER_WAY_ENTITY, routes); // saved on the route screen
        BDLocation here = BDLocation.fromSettings(); // where the location service puts the user
        // One bundle, type 1 with the location, serves both address screens.
        Bundle addressOf = new Bundle();
        addressOf.putInt("type", 1);
        addressOf.putParcelable("locData", here);
        // the order screen's own buttons open the car and station choosers
        OrderSelecterActivity sel = start(OrderSelecterActivity.class, ReserveTest.at("102"));
        Intent[] chooser = new Intent[1];
        waitFor(() -> {
            sel.findViewById(R.id.btn_change).performClick();
            return (chooser[0] = next(sel)) != null;
        });
        // The intent this click starts is read through next(sel) further down; the chooser intent
        // was already taken off above, so that read returns the station chooser's intent.
        sel.findViewById(R.id.tv_cargetStation).performClick();

        put(AccountInfoVehicleinfringeDetailsActivity.class, AccountInfoVehicleinfringeDetailsActivity.getIntent(app(),
                gson(call("vehicleinfringe").getAsJsonArray("infringes").get(0), Vehicleinfringe.Infringes.class)));
        put(AddApplyActivity.class, new Intent().putExtra(AddApplyActivity.EXTRA_FRAGMENT_TYPE, 1),
                new Intent().putExtra(AddApplyActivity.EXTRA_FRAGMENT_TYPE, 2).putExtra("APPLY", apply).putExtra("APPLY_ID", apply.getId()));
        put(ApplayDetailActivity.class, new Intent().putExtra(ApplayDetailActivity.EXTRA_APPLY, apply));
        put(CertificationActivity3.class, CertificationActivity3.getIntent(app(),
                customer(PHONE).getAsJsonObject("cert").get("idcardurl").getAsString()));
        put(ChangeVehicleActivity.class, chooser[0]);
        // Two starts: the order screen's own intent, and one built from the location the app was
        // given, with type 2.
        put(ChoiseStationActivity.class, next(sel), new Intent().putExtra("CITY_NAME", here.getCity()).putExtra("type", 2)
                .putExtra("lAT_KEY", here.getLatitude()).putExtra("LON_KEY", here.getLongitude()));
        put(CouponDetailActivity.class, new Intent().putExtra("data", gson(call("getcouponbycustomer").getAsJsonArray("coupons").get(0), Coupon.class)));
        put(DepositActivity.class, new Intent().putExtra("accountid", "100011003"));
        for (Class<?> c : new Class<?>[]{DepositBackActivity.class, DepositBack_Step1_Activity.class, DepositBack_V1.class})
            put(c, new Intent().putExtra("money", 1000f).putExtra("accountid", "100011003"));
        put(DepositBillDetail_Activity.class, new Intent().putExtra("data", gson(call("bondaccountflow").getAsJsonArray("list").get(0), DepositBillList.class)));
        put(EditAddressActivity.class, new Intent().putExtras(addressOf));
        // Passes an explicit null for data, the way a caller with nothing to edit would.
        put(Edit_Address_Activity.class, new Intent().putExtra("data", (java.io.Serializable) null));
        // The car in use as the app stored it under CarControlerSP; its id and licence feed the
        // from=7 intent.
        OrderCar inUse = new Gson().fromJson(PrefsUtil.getString("CarControlerSP", ""), OrderCar.class);
        // Five separate starts of Empty_Activity, one for each from value: 2, 4, 7, 8 and 9.
        put(Empty_Activity.class, new Intent().putExtra("from", 2), new Intent().putExtra("from", 4).putExtra("extra", fee.get("renttype").getAsString()),
                new Intent().putExtra("from", 7).putExtra("extra", inUse.getVehicleid()).putExtra("extra1", inUse.getVehiclelicense()), new Intent().putExtra("from", 8),
                new Intent().putExtra("from", 9).putExtra("order_item", gson(call("getmyorder").getAsJsonArray("orders").get(0), MyOrderBody.Orders.class)));
        // The fee sum is formatted to two decimals, so a sum of 12.5 is passed as "12.50".
        put(HomeOrderDetailsActivity.class, new Intent().putExtra("data", reserved.toString()).putExtra("totalPrice", String.format("%.2f", fee.get("sum").getAsDouble())));
        put(LoginActivity.class, LoginActivity.getIntent(app(), ""));
        put(MessageListActivity.class, new Intent().putExtra("ACTIVITY_TITLE", "系统消息").putExtra("MSG_TYPE", PushMsg.MessageType.SYSTEM_MESSAGE.getValue()));
        put(MsgActivity.class, new Intent().putExtra("LIST_ADAPTER", SystemMsgAdapter.class.getName()).putExtra("ACTIVITY_TITLE", "系统消息"));
        put(OffCarControlActivity.class, new Intent().putExtra("APPLY_ID", apply.getId()).putExtra("CAR_ID", apply.getVehicleId())
                .putExtra("CAR_NO", apply.getLicense()).putExtra("CAR_TYPE", apply.getVehicleType()));
        put(OffCarOrderDetailActivity.class, new Intent().putExtra(OffCarOrderDetailActivity.selectApplyKey, apply));
        put(OffChangeCarActivity.class, new Intent().putExtra(OffChangeCarActivity.stationIdKey, 901));
        put(OffSelectStationActivity.class, new Intent().putExtra(OffSelectStationActivity.selectModeKey, OffSelectStationActivity.MODE_PICKUP));
        put(OrderDetailActivity.class, OrderDetailActivity.getIntent(app(), detail));
        put(OrderExpenDetail_Activity.class, new Intent().putExtra("data", detail));
        put(OrderSelecterActivity.class, ReserveTest.at("102"));
        put(PayDepositActivity.class, new Intent().putExtra(PayDepositActivity.EXTRA_DEPOSIT_PRICE, "0"));
        put(PaySuccessActivity.class, PaySuccessActivity.getIntent(app(), detail));
        put(PayWayActivity.class, new Intent().putExtra(PayWayActivity.EXTRA_PAY_FROM, 1).putExtra(PayWayActivity.EXTRA_PAY_WAY, PayWayActivity.PAY_WAY_BALANCE));
        // Wraps the price reply in the body envelope the screen parses and passes 2*h, matching
        // the two-hour span asked for above.
        put(PriceDetailActivity.class, PriceDetailActivity.getIntent(app(), "{\"body\":" + price + "}", 2 * h));
        put(ReserveCarActivity.class, ReserveCarActivity.getIntent(app(), car, server.store.find("stations", "id", "102").get("stationaddress").getAsString(), "102", car.getVehicletypeurl()));
        put(SelectAddressActivity.class, new Intent().putExtras(addressOf));
        put(SimpleUseCar_Activity.class, new Intent().putExtra(SimpleUseCar_Activity.SimpleUseData, routes));
        put(SpecialFeeDetailActivity.class, new Intent().putExtra(SpecialFeeDetailActivity.EXTRA_ORDER_ID, "9001"));
        put(SpecialOrderDetailActivity.class, new Intent().putExtra(SpecialOrderDetailActivity.orderIdKey, "9001"));
        put(SpecialPayActivity.class, new Intent().putExtra(SpecialPayActivity.orderIdKey, "9001"));
        put(SpecialPayWayActivity.class, new Intent().putExtra(SpecialPayWayActivity.paywayExtra, SpecialPayWayActivity.payWayBalance));
        put(UpdateNickNameActivity.class, new Intent().putExtra("nickname", "小明"));
        put(UserAccount_SurplusBillDetail_Activity.class, new Intent().putExtra("data", gson(call("storeaccountflow").getAsJsonArray("list").get(0), AccountSurplusBill.class)));
        put(UserWayEdit_Activity.class, new Intent().putExtra(UserWayEdit_Activity.USERWAYEDIT_DATA, route));
        put(WebView_Activity.class, new Intent().putExtra(WebView_Activity.TITLE, "用户协议").putExtra(WebView_Activity.CONTENT_URL, server.url() + "/wap/yhxy.htm"));
        put(ZMXYWebViewActivity.class, new Intent().putExtra(ZMXYWebViewActivity.EXTRA_URL,
                call("applynodeposit").getAsJsonObject("result").get("authurl").getAsString()));
        put(com.pelvonix.smp.ui.cutview.CutCirclePicActivity.class, new Intent().putExtra("path", ProfileTest.picture("face.png").getPath()));
        put(com.pelvonix.smp.wxapi.WXPayEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 5)
                .putExtra("_wxapi_baseresp_errcode", -2).putExtra("_wxapi_baseresp_errstr", "用户取消"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOfTheManifestStartsWithItsCallersExtras() throws Exception {
        callersIntents();
        List<String> failed = new ArrayList<>();
        List<ActivityController<? extends Activity>> opened = new ArrayList<>();
        ActivityInfo[] screens = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo screen : screens) {
            // Mapped screens are started once per intent; unmapped ones are started once with a
            // new Intent.
            for (Intent intent : callers.getOrDefault(screen.name, Collections.singletonList(new Intent()))) {
                try {
                    // setClassName aims the intent at this screen even when a captured intent
                    // named it already; inserting at index 0 keeps the list newest first, so
                    // closing runs in reverse order of starting.
                    opened.add(0, Robolectric.buildActivity((Class<? extends Activity>) Class.forName(screen.name), intent.setClassName(app(), screen.name)).setup());
                    for (int n = 0; n < 8; n++) idleFor(100); // the stand-in's replies arrive and are shown
                    // The screen is left created, not destroyed, as if covered by the next one; it
                    // is destroyed in the closing loop.
                    opened.get(0).pause().stop(); // the next screen opens over it
                } catch (Throwable e) {
                    failed.add(failure(screen.name, intent, e));
                }
            }
        }
        // Destroying can throw on its own, so each failure here is recorded separately and
        // labelled as closing.
        for (ActivityController<? extends Activity> c : opened) {
            try {
                c.destroy();
            } catch (Throwable e) {
                failed.add(failure(c.get().getClass().getName() + " (closing)", c.get().getIntent(), e));
            }
        }
        // The message counts failures against the number of manifest activities, but one screen
        // can fail more than once, at its start and at its closing.
        assertTrue(failed.size() + " of " + screens.length + " screens threw:\n" + String.join("\n", failed), failed.isEmpty());
    }

    /**
     * Prints the full stack trace to the output and returns one line with the screen, the intent's
     * extras, the exception, its top frame and its cause, when there is one.
     */
    static String failure(String screen, Intent intent, Throwable e) {
        e.printStackTrace();
        StackTraceElement[] at = e.getStackTrace();
        return screen + " " + intent.getExtras() + ": " + e + (at.length > 0 ? " at " + at[0] : "") + (e.getCause() != null ? " cause " + e.getCause() : "");
    }
}
