/*
 * Checks the three main screens: the rental main screen with its drawer, notice dialog and pushed
 * messages; the special-car main screen of app mode 3; and the older home screen with its pages.
 * Tests set up state through prefs and the server store, start a screen, wait for the
 * server-driven dialogs or fragments, then tap views and check which activity was opened. notice()
 * is the shared probe for the maintenance notice. It is polled until the notice appears and after
 * dismissal reads null, which lets tests assert that a notice was not shown.
 */
package com.pelvonix.smp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.fragment.*;
import com.pelvonix.smp.service.NettyService;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.view.ConfirmDialog2;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rental main screen, the special-car main screen and the older home screen. */
public class MainScreenTest extends ServerTest {

    static Dialog notice() {
        // Returns the latest dialog only while it is a showing MessageDialog, otherwise null.
        // Other dialog types and dismissed notices therefore both read as no notice.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof com.pelvonix.smp.view.MessageDialog && d.isShowing() ? d : null;
    }

    @Test
    public void mainScreenDrawerNoticeAndPushedMessages() {
        Main_Activity_V1 guest = start(Main_Activity_V1.class, new Intent());
        waitFor(() -> notice() != null);
        assertTrue(shown(notice()).contains("系统维护通知"));
        notice().dismiss();
        // With no one logged in, the rental entrance fragment is the visible page under the
        // notice.
        assertTrue(RentedCarEntranceFragment.getInstance().isVisible());
        View drawer = guest.findViewById(R.id.main_left_fl);
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.rl_login_false).getVisibility());
        // As a guest, the entries that need an account lead to the login screen, while help and
        // about open directly.
        drawer.findViewById(R.id.rl_login_false).performClick();
        opened(guest, Login_Activity_V2.class);
        drawer.findViewById(R.id.ll_my_oder).performClick();
        opened(guest, Login_Activity_V2.class);
        drawer.findViewById(R.id.ll_discountcode).performClick();
        opened(guest, Login_Activity_V2.class);
        drawer.findViewById(R.id.ll_aq).performClick();
        opened(guest, Question_Activity.class);
        drawer.findViewById(R.id.ll_about_panda).performClick();
        opened(guest, AboutPD_Activity.class);

        loggedIn();
        PrefsUtil.putString("nick_name", "小明");
        PrefsUtil.putString("customerlevelname", "普通会员");
        PrefsUtil.putString("ischeck", "1");
        PrefsUtil.putString("userFace", server.url() + "/img/face1.png");
        // These prefs make the drawer show a logged-in user with a level, a checked mark and a
        // face image URL on the test server.
        Main_Activity_V1 user = mapScreen();
        // the pushed activity message of the stand-in
        waitFor(() -> user.getSupportFragmentManager().findFragmentByTag("") instanceof MessageDialogFragment);
        // The pushed message's fragment is found under the empty tag, and its dialog is awaited
        // until it shows the pushed title. The maintenance notice must not show as well.
        MessageDialogFragment pushed = (MessageDialogFragment) user.getSupportFragmentManager().findFragmentByTag("");
        waitFor(() -> shown(pushed.getDialog()).contains("周末特惠"));
        assertEquals(null, notice());
        View menu = user.findViewById(R.id.main_left_fl);
        assertEquals(View.GONE, menu.findViewById(R.id.rl_login_false).getVisibility());
        // texts() adds a newline after each text, so the two views give the name line followed by
        // the level line.
        assertEquals("小明\n普通会员用户\n", texts(menu.findViewById(R.id.tv_username)) + texts(menu.findViewById(R.id.tv_customerlevelname)));
        assertNotNull(((ImageView) menu.findViewById(R.id.im_is_checked)).getDrawable());
        ImageView face = menu.findViewById(R.id.im_face);
        // A drawable not created from a resource id reads -1 here, which shows the face came from
        // the loaded URL.
        waitFor(() -> face.getDrawable() != null && shadowOf(face.getDrawable()).getCreatedFromResId() == -1);
        menu.findViewById(R.id.ll_discountcode).performClick();
        opened(user, DiscountCode_Activity.class);
        menu.findViewById(R.id.ll_my_oder).performClick();
        opened(user, Empty_Activity.class);
        menu.findViewById(R.id.rl_login_true).performClick();
        opened(user, UserInfor_Activity.class);
    }

    /** After the SMS login the stand-in's pay password flag opens the wallet; the returned order is paid from the balance. */
    @Test
    public void smsLoginOpensTheWalletAndPaysByBalance() {
        order("503", "102", new String[0], "takecar", "returncar");
        Main_Activity_V1 main = mapScreen();
        LoginTest.smsLogin(PHONE);
        // Logging in brings the pay-password flag from the server, and the returned order's
        // control then reads as ready to pay.
        waitFor(() -> PrefsUtil.getBoolean("hassuppperpasswrod", false) && "去支付".equals(text(main, R.id.tv_order_control)));
        main.findViewById(R.id.main_left_fl).findViewById(R.id.iv_accountinfo_certification).performClick();
        opened(main, UserAccount_Activity.class);
        click(main, R.id.tv_order_control);
        PayActivity p = follow(main, PayActivity.class);
        // The pay button is pressed only once the total price has loaded, so payment uses the real
        // amount.
        waitFor(() -> p.totalPriceText.getText().length() > 0);
        p.findViewById(R.id.pay).performClick();
        PayTest.keys(p, "123456");
        waitFor(() -> toasted("支付成功"));
        // Paying from the balance moves the order for vehicle 503 to status 1070 on the server.
        assertEquals(1070, server.store.find("orders", "vehicleid", "503").get("orderstatus").getAsInt());
    }

    @Test
    public void noticeShownOncePerId() {
        start(Main_Activity_V1.class, new Intent());
        waitFor(() -> notice() != null);
        notice().dismiss();
        mapScreen();
        // 1.5 s of idling gives a repeat notice time to appear, so the null check means the same
        // id was not shown again.
        idleFor(1500);
        assertEquals(null, notice());
        JsonObject n = new JsonObject();
        n.addProperty("id", "2");
        n.addProperty("name", "新网点开通");
        n.addProperty("content", "国贸站已开通。");
        n.addProperty("noticetype", "1");
        // A notice with a new id must show on the next visit, and its id becomes the stored
        // last-shown id.
        server.store.add("notices", n);
        mapScreen();
        waitFor(() -> notice() != null);
        assertTrue(shown(notice()).contains("新网点开通"));
        assertEquals("2", PrefsUtil.getString("notify_id", ""));
    }

    @Test
    public void mode2CompanyAccountShowsSwitchThatToggles() {
        settings("smp.appMode", "2");
        loggedIn();
        Main_Activity_V1 main = start(Main_Activity_V1.class, new Intent());
        // The switch exists only after the company info has loaded for the logged-in account in
        // mode 2.
        waitFor(() -> main.company != null);
        assertEquals(View.VISIBLE, main.addressIcon.getVisibility());
        // The icon toggles between the official-use list and the rental entrance. The fragments
        // are hidden and shown rather than replaced, so the list survives as hidden after
        // switching back.
        main.addressIcon.performClick();
        idleFor(500);
        Fragment list = main.currentFragment;
        assertTrue(list instanceof OffCarApplyListFragment && list.isVisible());
        assertEquals("公务用车", main.titleView.getText().toString());
        assertFalse(RentedCarEntranceFragment.getInstance().isVisible());
        main.addressIcon.performClick();
        idleFor(500);
        assertSame(RentedCarEntranceFragment.getInstance(), main.currentFragment);
        assertTrue(main.currentFragment.isVisible() && list.isHidden());

        // an account of no company: no switch
        PrefsUtil.putString("phone", "13800000002");
        Main_Activity_V1 other = mapScreen();
        idleFor(1500);
        // After the 1.5 s idle, a phone of no company has no company info and the switch stays
        // hidden.
        assertTrue(other.company == null && other.addressIcon.getVisibility() != View.VISIBLE);
    }

    @Test
    public void mode3SpecialMainWithBothTabsOrderDialogAndNettyService() {
        settings("smp.appMode", "3");
        loggedIn();
        SpecialCarTest.ride();
        // The server accepts the ride just requested, so the special main screen finds a trip in
        // progress.
        assertTrue(server.special.accept("9001", "1"));
        ActivityController<SpecialMainActivity> c = build(SpecialMainActivity.class, new Intent());
        SpecialMainActivity main = c.get();
        // Building the screen starts the Netty service, and destroying it below stops the same
        // service.
        assertEquals(NettyService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        // with the notice of the day, in either order
        Dialog busy = dialog("您有行程在进行中");
        assertTrue(busy instanceof ConfirmDialog2);
        busy.dismiss();
        // With a trip in progress, the driving tab is selected and its fragment shows. Tapping the
        // special tab hides it instead of removing it.
        assertTrue(main.rbtnDrive.isChecked());
        Fragment drive = main.currentFragment;
        assertTrue(drive instanceof DriverFragment && drive.isVisible());
        main.rbtnSpecial.performClick();
        idleFor(500);
        assertTrue(main.currentFragment instanceof SpecialFragment && main.currentFragment.isVisible() && drive.isHidden());
        main.findViewById(R.id.main_left_fl).findViewById(R.id.ll_my_oder).performClick();
        opened(main, OrderListActivity.class);
        // Destroying through the controller runs the full teardown, which is what stops the
        // service.
        c.destroy();
        assertEquals(NettyService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void olderHomeScreenShowsItsPages() {
        loggedIn();
        SplashTest.storedOrder("1070");
        PrefsUtil.putString("name", "张明");
        MainActivity home = start(MainActivity.class, MainActivity.getIntent(app()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_login_true).getVisibility());
        // The old drawer shows the stored name as its username.
        assertEquals("张明\n", texts(home.findViewById(R.id.dl_main).findViewById(R.id.tv_username)));
        ViewPager pager = home.findViewById(R.id.viewpager);
        MapView map = pager.findViewById(R.id.map_bmapView);
        // The map page places one marker for each station row in the server store.
        waitFor(() -> map.getMap().getMarkers().size() == server.store.rows("stations").size());
        home.findViewById(R.id.main_iv_myorder).performClick();
        // Each bottom icon switches the pager: orders to page 1, and coupons to page 3 once they
        // load.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> texts(pager).contains("R7001"));
        home.findViewById(R.id.main_iv_accountinfo).performClick();
        assertTrue(texts(pager).contains("13800000001"));
        home.findViewById(R.id.main_iv_coupon).performClick();
        waitFor(() -> texts(pager).contains("C003"));
        assertEquals(3, pager.getCurrentItem());
    }
}
