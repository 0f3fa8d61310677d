/*
 * Covers the message center, message lists, help and about pages, version check, web page screen,
 * and the older commute, settings and violation screens, all against the shared server store. The
 * static helpers listed, row and tap lay a ListView out off-screen so its rows exist, then read or
 * click them by adapter position. Several tests build screens through ActivityController so they
 * can pause, resume or recreate them and check that read state and unread marks are reloaded
 * rather than kept in memory.
 */
package com.pelvonix.smp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.adapter.SystemMsgAdapter;
import com.pelvonix.smp.business.MessageBusiness;
import com.pelvonix.smp.fragment.MessageDialogFragment;
import com.pelvonix.smp.fragment.ServiceAboutFragment;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** Messages, help and about pages, version check, web pages, the older settings and violation screens. */
public class MessagesTest extends ServerTest {

    /** The list's rows as laid out on a screen. */
    static String listed(ListView lv) {
        // A ListView creates row views only during layout, so it is measured and laid out to 1000
        // by 4000 pixels before its texts are read.
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 4000);
        return texts(lv);
    }

    static View row(ListView lv, int position) {
        listed(lv);
        // getChildAt indexes only the visible children, so the first visible position is
        // subtracted: position 3 with first visible position 1 gives child 2.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    static void tap(ListView lv, int position) {
        // Clicks as the user would, passing the row view and using the position as the id, so the
        // screen's item listener runs.
        lv.performItemClick(row(lv, position), position, position);
    }

    @Test
    public void threeKindsListedOpeningOneMarksItReadAndTheDotGoes() {
        loggedIn();
        ActivityController<Main_Activity_V1> mc = build(Main_Activity_V1.class, new Intent());
        Main_Activity_V1 main = mc.get();
        waitFor(() -> main.newMsgIcon.getVisibility() == View.VISIBLE);
        main.addressIcon.performClick();
        ActivityController<MessageCenterActivityV1> cc = build(MessageCenterActivityV1.class, opened(main, MessageCenterActivityV1.class));
        MessageCenterActivityV1 center = cc.get();
        ListView kinds = center.lvMessageCenter;
        waitFor(() -> listed(kinds).contains("优惠券到账"));
        assertEquals(View.VISIBLE, row(kinds, 0).findViewById(R.id.iv_has_new_msg).getVisibility());
        String[] titles = {"周末特惠", "欢迎使用", "优惠券到账"};
        MessageListActivity list = null;
        // Opens the three kinds from last to first. Each list holds one message with the title at
        // the same index, and the loop ends on the list for kind 0.
        for (int k = 2; k >= 0; k--) {
            tap(kinds, k);
            MessageListActivity l = list = follow(center, MessageListActivity.class);
            waitFor(() -> l.msgList.size() == 1);
            assertEquals(titles[k], l.msgList.get(0).getTitle());
        }
        // the activity message: opened, it is read and its page shows
        ListView lv = list.mLvMessage.getRefreshableView();
        // In these pull-to-refresh lists the first message sits at position 1.
        assertEquals(View.VISIBLE, row(lv, 1).findViewById(R.id.iv_is_read).getVisibility());
        tap(lv, 1);
        Intent page = opened(list, WebView_Activity.class);
        assertEquals(server.url() + "/wap/hd.htm", page.getStringExtra(WebView_Activity.CONTENT_URL));
        // Opening the message hides its unread dot at once, before any round trip.
        assertEquals(View.GONE, row(lv, 1).findViewById(R.id.iv_is_read).getVisibility());
        // Pausing and resuming makes the center and then the main screen reload their state, so
        // the new-message marks disappear only if the read was recorded.
        cc.pause().resume();
        assertEquals(View.GONE, row(kinds, 0).findViewById(R.id.iv_has_new_msg).getVisibility());
        mc.pause().resume();
        waitFor(() -> main.newMsgIcon.getVisibility() == View.GONE);
    }

    /** The main screen's dialog of the pushed message comes back with the message when the screen is recreated (turned). */
    @Test
    public void pushedMessageDialogSurvivesRecreation() {
        loggedIn();
        ActivityController<Main_Activity_V1> mc = build(Main_Activity_V1.class, new Intent());
        waitFor(() -> mc.get().getSupportFragmentManager().findFragmentByTag("") instanceof MessageDialogFragment);
        // After recreation, the fragment found under the empty tag must still show the pushed
        // title.
        mc.recreate();
        MessageDialogFragment pushed = (MessageDialogFragment) mc.get().getSupportFragmentManager().findFragmentByTag("");
        waitFor(() -> shown(pushed.getDialog()).contains("周末特惠"));
    }

    /** On the first visit each kind shows its unread mark; reading the personal message clears its own. */
    @Test
    public void messageCenterMarksEveryUnreadKindOnTheFirstVisit() {
        loggedIn();
        Main_Activity_V1 main = start(Main_Activity_V1.class, new Intent());
        main.addressIcon.performClick();
        ActivityController<MessageCenterActivityV1> cc = build(MessageCenterActivityV1.class, opened(main, MessageCenterActivityV1.class));
        ListView kinds = cc.get().lvMessageCenter;
        Callable<String> marks = () -> {
            String m = "";
            // Builds one character per kind, + for a visible unread mark and - for none. For
            // example, only kind 2 read gives ++-.
            for (int k = 0; k < 3; k++) m += row(kinds, k).findViewById(R.id.iv_has_new_msg).getVisibility() == View.VISIBLE ? "+" : "-";
            return m;
        };
        waitFor(() -> marks.call().equals("+++"));
        tap(kinds, 2);
        MessageListActivity list = follow(cc.get(), MessageListActivity.class);
        waitFor(() -> list.msgList.size() == 1);
        tap(list.mLvMessage.getRefreshableView(), 1);
        cc.pause().resume();
        waitFor(() -> marks.call().equals("++-"));
    }

    @Test
    public void systemMessagesScreenMarksReadOnTheServer() {
        loggedIn();
        // The adapter class name and title travel as extras, so this general screen lists system
        // messages.
        Intent intent = new Intent().putExtra("LIST_ADAPTER", SystemMsgAdapter.class.getName()).putExtra("ACTIVITY_TITLE", "系统消息");
        MsgActivity msgs = start(MsgActivity.class, intent.setClass(app(), MsgActivity.class));
        ListView lv = msgs.listView.getRefreshableView();
        waitFor(() -> listed(lv).contains("欢迎使用"));
        assertEquals("系统消息", msgs.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, row(lv, 1).findViewById(R.id.iv_is_read).getVisibility());
        tap(lv, 1);
        opened(msgs, WebView_Activity.class);
        waitFor(() -> row(lv, 1).findViewById(R.id.iv_is_read).getVisibility() == View.GONE);
        // Opening a message records its read on the server under the logged-in customer id.
        assertEquals("10001", server.store.where("reads", "msgid", "1").get(0).get("customerid").getAsString());
    }

    @Test
    public void helpPagesAndFeedback() {
        loggedIn();
        Question_Activity help = start(Question_Activity.class, new Intent());
        int[] rows = {R.id.ll_question_order, R.id.ll_question_pay, R.id.ll_question_insurance, R.id.ll_question_member, R.id.ll_question_other};
        String[] pages = {"ydqc", "hcjs", "bxfw", "jjfw", "qtyw"};
        // Each help row opens its page by index, so row 0 opens ydqc and so on.
        for (int n = 0; n < rows.length; n++) {
            help.findViewById(rows[n]).performClick();
            assertEquals(server.url() + "/wap/" + pages[n] + ".htm", next(help).getStringExtra(WebView_Activity.CONTENT_URL));
        }
        help.findViewById(R.id.tv_hasnewquestion).performClick();
        UpdateQuestion_Activity ask = follow(help, UpdateQuestion_Activity.class);
        assertEquals("13800000001", text(ask, R.id.et_user_phonenum));
        // Submitting empty shows the prompt toast and stores nothing. A filled question is stored
        // with the user's phone and customer id.
        click(ask, R.id.tv_commit_question);
        assertEquals("请输入您要咨询的问题", toast());
        assertEquals(0, server.store.rows("feedbacks").size());
        type(ask, R.id.et_question_content, "还车后多久退押金？");
        click(ask, R.id.tv_commit_question);
        waitFor(() -> ask.isFinishing() && toasted("提交成功"));
        JsonObject sent = server.store.rows("feedbacks").get(0);
        assertEquals("还车后多久退押金？|13800000001|10001", sent.get("content").getAsString() + "|" + sent.get("phone").getAsString() + "|" + sent.get("customerid").getAsString());

        NewIder_Activity idea = start(NewIder_Activity.class, new Intent());
        click(idea, R.id.tv_commit_idear);
        assertEquals("请输入完整信息", toast());
        type(idea, R.id.et_idear_content, "希望增加夜间优惠");
        click(idea, R.id.tv_commit_idear);
        assertTrue(toast().equals("提交成功") && idea.isFinishing());

        // The fragment is hosted on its own, and its WebView must load the bundled asset page.
        ServiceAboutFragment about = new ServiceAboutFragment();
        host(about);
        assertEquals("file:///android_asset/servicebaout.html", shadowOf((android.webkit.WebView) about.getView().findViewById(R.id.wv_service_content)).getLastLoadedUrl());
    }

    @Test
    public void aboutPagesDialerAndVersionCheck() {
        AboutPD_Activity about = start(AboutPD_Activity.class, new Intent());
        int[] rows = {R.id.ll_about_aboutpd, R.id.ll_about_protocol, R.id.ll_about_clause};
        String[] pages = {"pdjj", "yhxy", "ysxy"};
        for (int n = 0; n < rows.length; n++) {
            about.findViewById(rows[n]).performClick();
            assertEquals(server.url() + "/wap/" + pages[n] + ".htm", next(about).getStringExtra(WebView_Activity.CONTENT_URL));
        }
        about.findViewById(R.id.ll_about_call).performClick();
        Intent dial = next(about);
        // The call row builds a dial intent with the service number as a tel URI, so nothing is
        // dialled without the user.
        assertEquals(Intent.ACTION_DIAL + " " + about.getString(R.string.service_call), dial.getAction() + " " + dial.getData());
        assertEquals("tel", dial.getData().getScheme());
        about.findViewById(R.id.ll_about_version).performClick();
        SystemVersion_Activity version = follow(about, SystemVersion_Activity.class);
        assertEquals("当前版本号：v1.0", text(version, R.id.tv_system_version_str));
        version.findViewById(R.id.tv_checkversion).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The installed version shows as v1.0, and the server offers v2.1.0. Accepting opens the
        // APK URL from the server.
        assertEquals("发现新版本 v2.1.0", shadowOf(offer).getTitle().toString());
        assertEquals("修复已知问题，提升稳定性。", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals(server.url() + "/apk/smp-2.1.0.apk", next(version).getDataString());
    }

    @Test
    public void webPageShowsItsTitleAndPageAndGoesBack() {
        Intent i = new Intent().putExtra(WebView_Activity.TITLE, "页面").putExtra(WebView_Activity.CONTENT_URL, server.url() + "/wap/yhxy.htm");
        WebView_Activity web = start(WebView_Activity.class, i);
        assertEquals("页面", text(web, R.id.tv_activity_title));
        assertEquals(server.url() + "/wap/yhxy.htm", shadowOf(web.webView).getLastLoadedUrl());
        click(web, R.id.im_activity_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void olderCommuteAndSettingsScreensShowTheServersData() {
        loggedIn();
        User_Use_Activity use = start(User_Use_Activity.class, new Intent());
        use.findViewById(R.id.ll_setting_cartype).performClick();
        SettingVehicleType types = follow(use, SettingVehicleType.class);
        ListView typeList = ((taldabex.widget.refreshable.PullToRefreshListView) types.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> listed(typeList).contains("商务 SUV"));
        assertTrue(listed(typeList).contains("小型两厢电动车\n4\n"));
        use.findViewById(R.id.ll_setting_address).performClick();
        SettingAddreadd_activity address = follow(use, SettingAddreadd_activity.class);
        address.findViewById(R.id.im_add_address).performClick();
        // Adding an address starts the picker for a result with request code 127.
        assertEquals(127, shadowOf(address).getNextStartedActivityForResult().requestCode);
        start(SelectAddress_Activity.class, new Intent());
    }

    /** A route saved in the older commute screens opens the reserve screen at its pick-up station. */
    @Test
    public void savedRouteOpensTheReserveScreenWithItsStation() {
        loggedIn();
        // the route screen loads the areas of 重庆 only
        ActivityController<UserWay_Activity> wc = build(UserWay_Activity.class, new Intent());
        UserWay_Activity ways = wc.get();
        ways.findViewById(R.id.ll_go_home).performClick();
        UserWayEdit_Activity edit = follow(ways, UserWayEdit_Activity.class);
        // Picking an area fills the station list, and the next station tap fills whichever of
        // start or return was selected last.
        ListView areas = edit.findViewById(R.id.listcity), stations = edit.findViewById(R.id.liststaticion);
        waitFor(() -> areas.getCount() == 1);
        assertEquals("渝中区", texts(row(areas, 0)).trim());
        tap(areas, 0);
        waitFor(() -> stations.getCount() == 2);
        edit.findViewById(R.id.ll_startstation).performClick();
        tap(stations, 0);
        edit.findViewById(R.id.ll_returnstation).performClick();
        tap(stations, 1);
        assertEquals("解放碑站|朝天门站", text(edit, R.id.tv_getstation) + "|" + text(edit, R.id.tv_returnstation));
        pickTime(edit.findViewById(R.id.ll_starttime), Timestamp.valueOf(LocalDate.now().atTime(8, 0)).getTime());
        // A return time of 07:30 before the 08:00 pick-up is refused with a toast, so 09:30 is set
        // instead.
        pickTime(edit.findViewById(R.id.ll_returntime), Timestamp.valueOf(LocalDate.now().atTime(7, 30)).getTime());
        assertEquals("还车小于取车时间，请重现设置", toast());
        pickTime(edit.findViewById(R.id.ll_returntime), Timestamp.valueOf(LocalDate.now().atTime(9, 30)).getTime());
        edit.findViewById(R.id.ll_save).performClick();
        assertTrue("保存成功".equals(toast()) && edit.isFinishing());
        // Running the screen through stop and restart makes it reload the saved route from the
        // server.
        wc.pause().stop().restart().start().resume();
        assertEquals("解放碑站|08:00-09:30|朝天门站", text(ways, R.id.tv_gohome_getstation) + "|"
                + text(ways, R.id.tv_gohome_time) + "|" + text(ways, R.id.tv_gohome_returnstation));
        // Adds a vehicle at station 301, so the simple booking can offer a car at the route's
        // pick-up station.
        server.store.add("vehicles", new Gson().fromJson("{vehicleid:'701',license:'渝A·E0701',vehicletypeid:'1',stationid:'301',mileage:'900'}", JsonObject.class));
        new com.pelvonix.smp.service.UserCenterIntentService().startSimpleUseCar(ways);
        SimpleUseCar_Activity simple = follow(ways, SimpleUseCar_Activity.class);
        tap((ListView) simple.findViewById(R.id.listView), 0);
        OrderSelecterActivity sel = follow(simple, OrderSelecterActivity.class);
        waitFor(() -> shown(sel).contains("车牌号：渝A·E0701"));
        assertEquals("解放碑站", text(sel, R.id.tv_cargetStation));
    }

    @Test
    public void violationsListAndDetails() {
        loggedIn();
        AccountInfoVehicleinfringeActivity list = start(AccountInfoVehicleinfringeActivity.class, new Intent());
        ListView lv = ((taldabex.widget.refreshable.PullToRefreshListView) list.findViewById(R.id.pull_refresh_view)).getRefreshableView();
        waitFor(() -> listed(lv).contains("违章停车"));
        assertTrue(listed(lv).contains("2024-04-01 09:00"));
        row(lv, 1).findViewById(R.id.ll_item).performClick();
        String shown = shown(follow(list, AccountInfoVehicleinfringeDetailsActivity.class));
        // Each expected value gives its own failure message, which names the missing text.
        for (String s : new String[]{"违章记录详情", "张明", "R20240401000", "海淀区中关村大街", "京A·E0501", "违章停车"}) assertTrue(s, shown.contains(s));
    }

    @Test
    public void messagesFilteredByKindAndTime() {
        loggedIn();
        MessageBusiness business = new MessageBusiness();
        // pushed messages: only those within their validity window, each once a day
        String now = DateUtil2.getCurrentDateTimeString(), past = DateUtil2.formatDate(new Date(System.currentTimeMillis() - 86400000L), "yyyy-MM-dd HH:mm:ss"),
                later = DateUtil2.formatDate(new Date(System.currentTimeMillis() + 86400000L), "yyyy-MM-dd HH:mm:ss");
        // The three messages are active (yesterday to tomorrow), expired (midnight today, already
        // past), and not yet started (from tomorrow). Only the first passes the filter, and a
        // second call the same day returns none.
        PushMsg[] pushed = new Gson().fromJson("[{msgid:71,title:'进行中',createtime:'" + past + "',expiretime:'" + later + "'},{msgid:72,title:'已过期',createtime:'" + past
                + "',expiretime:'" + now.substring(0, 10) + " 00:00:00'},{msgid:73,title:'未开始',createtime:'" + later + "',expiretime:'2099-01-01 00:00:00'}]", PushMsg[].class);
        List<PushMsg> shown = business.filterMessages(app(), Arrays.asList(pushed));
        assertEquals(1, shown.size());
        assertEquals("进行中", shown.get(0).getTitle());
        assertEquals(0, business.filterMessages(app(), Arrays.asList(pushed)).size());

        // a kind's list: everyone's and this customer's messages of that kind; a refresh asks only for those newer than
        // the kind's last fetch, so what was read here stays read
        server.store.add("messages", new Gson().fromJson("{msgid:4,type:'3',title:'别人的消息',createtime:'2024-05-04 10:00:00',customerid:'10002'}", JsonObject.class));
        MessageListActivity personal = start(MessageListActivity.class, new Intent().putExtra("MSG_TYPE", "3"));
        // The list is ready only once the kind's last-fetch time has been stored, because the
        // refresh below relies on it.
        waitFor(() -> personal.msgList.size() == 1 && !PrefsUtil.getString("get_personal_msgs_last_time", "").isEmpty());
        ListView lv = personal.mLvMessage.getRefreshableView();
        tap(lv, 1);
        server.store.add("messages", new Gson().fromJson("{msgid:5,type:'3',title:'行程已结束',createtime:'2099-01-01 00:00:00',customerid:'10001'}", JsonObject.class));
        server.store.add("messages", new Gson().fromJson("{msgid:6,type:'1',title:'新网点',createtime:'2099-01-01 00:00:00',customerid:''}", JsonObject.class));
        // The refresh adds only kind-3 messages newer than the last fetch. The new one comes first
        // and unread, while the earlier message keeps the read state from the tap.
        new MessageListRefreshListener(personal).onPullDownToRefresh(personal.mLvMessage);
        waitFor(() -> personal.msgList.size() == 2);
        assertEquals("行程已结束", personal.msgList.get(0).getTitle());
        assertEquals(View.VISIBLE, row(lv, 1).findViewById(R.id.iv_is_read).getVisibility());
        assertEquals(View.GONE, row(lv, 2).findViewById(R.id.iv_is_read).getVisibility());
        MessageListActivity system = start(MessageListActivity.class, new Intent().putExtra("MSG_TYPE", "1"));
        waitFor(() -> system.msgList.size() == 2);
        // The system kind shows both the newer message and the older one, newest first.
        assertEquals("新网点|欢迎使用", system.msgList.get(0).getTitle() + "|" + system.msgList.get(1).getTitle());
    }

    @Test
    public void forcedUpdateDialogStaysAfterUpdate() {
        // With forceupdate set to 1, the offer dialog must stay showing after the download is
        // opened, so the app can't be used without updating.
        server.store.rows("versions").get(0).addProperty("forceupdate", 1);
        SystemVersion_Activity version = start(SystemVersion_Activity.class, new Intent());
        version.findViewById(R.id.tv_checkversion).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals(server.url() + "/apk/smp-2.1.0.apk", next(version).getDataString());
        assertTrue(offer.isShowing());
    }

    @Test
    public void versionOfferedOnlyWhenTheServersIsNewer() {
        SystemVersion_Activity version = start(SystemVersion_Activity.class, new Intent());
        // The installed version is 1.0, compared part by part as numbers. 1.00 is equal and 0.9.9
        // is older, so neither is offered, while 1.0.1, 1.10 and 10.0 are newer.
        String[][] cases = {{"1.0.0", "no"}, {"0.9.9", "no"}, {"1.00", "no"}, {"1.0.1", "yes"}, {"1.10", "yes"}, {"10.0", "yes"}};
        for (String[] c : cases) {
            // Clearing earlier toasts and dialogs makes the wait below see only this case's
            // outcome.
            ShadowToast.reset();
            ShadowAlertDialog.reset();
            server.store.rows("versions").get(0).addProperty("version", c[0]);
            version.findViewById(R.id.tv_checkversion).performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || !toast().isEmpty());
            // The version string is the failure message, naming the case that failed. A newer
            // version must title the dialog with it, while any other gives the up-to-date toast.
            assertEquals(c[0], c[1].equals("yes") ? "发现新版本 v" + c[0] : "已是最新版本",
                    c[1].equals("yes") ? shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString() : toast());
        }
    }
}
