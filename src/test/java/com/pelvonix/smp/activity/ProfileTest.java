/*
 * Covers the profile screens: nickname, avatar from gallery or camera, sex and birthday, and
 * identity, licence and mail certification with their input checks. It also covers discount codes
 * and sharing, the coupon lists in the wallet, pay and older screens, and the older certification
 * flow. The picture and pickPicture helpers write a small PNG and feed it back as a gallery
 * result, so uploads carry real bytes that can be compared with what server.store keeps. Screens
 * that must refresh after an edit are built through ActivityController so the test can drive pause
 * and resume itself.
 */
package com.pelvonix.smp.activity;

import static com.pelvonix.smp.activity.LoginTest.smsLogin;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.ui.PickTimeDialog;
import com.pelvonix.smp.ui.cutview.CutCirclePicActivity;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.view.CouponDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import taldabex.widget.refreshable.PullToRefreshListView;

/** Profile, certification, coupons and sharing. */
public class ProfileTest extends ServerTest {
    @Test
    public void newNicknameShowsOnTheProfileAndInTheDrawer() {
        smsLogin(PHONE);
        // Built through controllers so that pausing and resuming both screens later makes them
        // reload the nickname.
        ActivityController<Main_Activity_V1> mc = build(Main_Activity_V1.class, new Intent());
        Main_Activity_V1 main = mc.get();
        click(main, R.id.rl_login_true);
        ActivityController<UserInfor_Activity> pc = build(UserInfor_Activity.class, opened(main, UserInfor_Activity.class));
        UserInfor_Activity profile = pc.get();
        waitFor(() -> text(profile, R.id.tv_nickname).equals("小明"));
        click(profile, R.id.tv_nickname);
        UpdateNickNameActivity edit = follow(profile, UpdateNickNameActivity.class);
        assertEquals("小明", text(edit, R.id.et_nick_name));
        // An empty nickname is refused with a toast before anything is sent.
        type(edit, R.id.et_nick_name, "");
        click(edit, R.id.tv_activity_menu);
        assertTrue(toasted("昵称不能为空"));
        type(edit, R.id.et_nick_name, "明明");
        click(edit, R.id.tv_activity_menu);
        waitFor(edit::isFinishing);
        assertEquals("明明", customer(PHONE).get("nickname").getAsString());
        pc.pause().resume();
        waitFor(() -> text(profile, R.id.tv_nickname).equals("明明"));
        // The profile is destroyed before the main screen resumes, so the drawer can only show the
        // new name from its own reload.
        pc.pause().stop().destroy();
        mc.pause().resume();
        waitFor(() -> texts(main.findViewById(R.id.rl_login_true)).contains("明明"));
    }

    /** A small real picture on the phone, as the gallery hands it back. */
    static File picture(String name) throws Exception {
        // A 60 by 40 solid red PNG in the app's external files directory, small enough to upload
        // quickly and decodable again as a bitmap.
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = new File(app().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void pickedPhotoIsCroppedUploadedAndShown() throws Exception {
        smsLogin(NEW);
        UserInfor_Activity profile = start(UserInfor_Activity.class, new Intent());
        click(profile, R.id.im_userface);
        // btn_position1 opens the gallery, as the ACTION_PICK check shows; btn_position0 is the
        // camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_position1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("face.png"))));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // The crop screen is started from the intent the profile asked for, and its confirm result
        // is handed back so the profile uploads the cropped file.
        CutCirclePicActivity cut = start(CutCirclePicActivity.class, crop.intent);
        click(cut, R.id.tv_confirm);
        returnTo(profile, crop.intent, cut);
        waitFor(() -> customer(NEW).get("portrait").getAsString().startsWith(server.url() + "/img/"));
        // The pending path is emptied only after the upload has finished, so the avatar checks
        // below see the final state.
        waitFor(() -> profile.pendingImagePath.isEmpty());
        String cropped = shadowOf(cut).getResultIntent().getStringExtra("path"), url = customer(NEW).get("portrait").getAsString();
        assertTrue(((BitmapDrawable) profile.avatarView.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(cropped)));
        assertEquals(url, PrefsUtil.getString("userFace", ""));
        byte[] sent = Files.readAllBytes(new File(cropped).toPath());
        // The stored image is found by the last path segment of the portrait URL, and its bytes
        // must equal the cropped file's.
        assertArrayEquals(sent, server.store.image(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void sexBirthdayAndCameraPhoto() throws Exception {
        smsLogin(NEW);
        UserInfor_Activity profile = start(UserInfor_Activity.class, new Intent());
        waitFor(() -> profile.userInfo != null);
        click(profile, R.id.ll_settingsex);
        // Item 2 of the sex dialog stores sex 1 and shows 男.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        waitFor(() -> customer(NEW).get("sex").getAsString().equals("1") && text(profile, R.id.tv_usersex).equals("男"));
        click(profile, R.id.ll_setting_birthday);
        PickTimeDialog pick = (PickTimeDialog) ShadowDialog.getLatestDialog();
        // A birthday three days ahead is refused with a toast; the dialog is fetched again before
        // the valid date is set.
        pick.setDate(new Date(System.currentTimeMillis() + 3 * 86400000L));
        pick.findViewById(R.id.btnSubmit).performClick();
        assertTrue(toasted("生日不能大于当前日期，请重新选择"));
        pick = (PickTimeDialog) ShadowDialog.getLatestDialog();
        pick.setDate(new SimpleDateFormat("yyyy-MM-dd").parse("1995-06-15"));
        pick.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> customer(NEW).get("birthday").getAsString().equals("1995-06-15") && text(profile, R.id.tv_userbirthday).equals("1995-06-15"));

        click(profile, R.id.im_userface);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_position0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is simulated by writing the picture to the path it was asked to save to, then
        // returning OK with no data.
        Files.copy(picture("cam.png").toPath(), new File(photo.getPath()).toPath());
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The captured photo's path is what the screen passes on in the next activity it starts
        // for a result.
        assertEquals(photo.getPath(), shadowOf(profile).getNextStartedActivityForResult().intent.getStringExtra("path"));
    }

    /** Picks a picture in the gallery the screen opens and hands it back. */
    static void pickPicture(Activity a, int row, String name) throws Exception {
        click(a, row);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
    }

    @Test
    public void certificationIsSubmittedAndUnderReview() throws Exception {
        smsLogin(NEW);
        ActivityController<UserInfor_Activity> pc = build(UserInfor_Activity.class, new Intent());
        UserInfor_Activity profile = pc.get();
        // A new customer starts as 未认证 (not certified).
        waitFor(() -> text(profile, R.id.checkIDInfo).equals("未认证"));
        click(profile, R.id.ll_check_id);
        CheckId_Activity id = follow(profile, CheckId_Activity.class);
        type(id, R.id.et_username, "李四");
        type(id, R.id.et_user_cardid, "11010119900101123X");
        pickPicture(id, R.id.ll_idcard_up, "id_front.png");
        waitFor(() -> id.idUpUrl != null && !id.idUpUrl.isEmpty());
        click(id, R.id.tv_commit);
        // With only the front ID image uploaded, submitting is refused until the back is uploaded
        // too.
        assertTrue(toasted("请上传身份证图片"));
        pickPicture(id, R.id.ll_idcard_down, "id_back.png");
        waitFor(() -> id.idDownUrl != null && !id.idDownUrl.isEmpty());
        click(id, R.id.tv_commit);
        CheckDriving_Activity driving = follow(id, CheckDriving_Activity.class);
        click(driving, R.id.tv_commit);
        assertTrue(toasted("请上传驾照正面图片"));
        pickPicture(driving, R.id.rl_upload_id_img, "licence.png");
        waitFor(() -> driving.driverUrl.startsWith(server.url() + "/img/"));
        click(driving, R.id.tv_commit);
        CheckMailActivity mail = follow(driving, CheckMailActivity.class);
        type(mail, R.id.et_mail, "lisi@example");
        click(mail, R.id.tv_commit);
        // An address without a dot in its domain part is refused.
        assertTrue(toasted("请输入正确的邮箱地址"));
        type(mail, R.id.et_mail, "lisi@example.com");
        click(mail, R.id.tv_commit);
        waitFor(mail::isFinishing);
        assertTrue(toasted("提交成功,我们将在48小时内审核"));
        // A successful mail submission closes all three certification screens.
        assertTrue(id.isFinishing() && driving.isFinishing());
        JsonObject c = customer(NEW), cert = c.getAsJsonObject("cert");
        // The customer ends with ischeck 3 together with the entered name and mail, joined into
        // one string for a single assertion.
        assertEquals("3|李四|lisi@example.com", c.get("ischeck").getAsString() + "|" + c.get("name").getAsString() + "|" + c.get("mail").getAsString());
        assertEquals("11010119900101123X", cert.get("certificatecode").getAsString());
        // The three stored image URLs must be exactly the ones each screen received after its
        // upload.
        assertEquals(id.idUpUrl + id.idDownUrl + driving.driverUrl, cert.get("idcardurl").getAsString() + cert.get("idcardurlback").getAsString() + cert.get("drivingurl").getAsString());
        pc.pause().resume();
        waitFor(() -> text(profile, R.id.checkIDInfo).equals("审核中"));
    }

    @Test
    public void aKnownCodeAddsItsCouponAndTheInviteIsShared() {
        smsLogin(NEW);
        DiscountCode_Activity d = start(DiscountCode_Activity.class, new Intent());
        // The screen shows the customer's own invite code, which the share link later carries.
        assertEquals("LS3B7Q", text(d, R.id.conponcode_str));
        type(d, R.id.et_discount_code, "NOPE1");
        click(d, R.id.tv_commit);
        waitFor(() -> toasted("优惠码无效"));
        // The code is entered in lower case with spaces around it, and the stored coupon has it as
        // WELCOME10.
        type(d, R.id.et_discount_code, " welcome10 ");
        click(d, R.id.tv_commit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouponDialog);
        String shown = shown(ShadowDialog.getLatestDialog());
        assertTrue(shown, shown.contains("10\n新用户券\n2024-01-01 00:00:00 至 2030-12-31 23:59:59\n"));
        JsonObject mine = server.store.where("coupons", "customerid", customer(NEW).get("customerid").getAsString()).get(0);
        assertEquals("WELCOME10", mine.get("code").getAsString());
        click(d, R.id.tv_commit);
        // Redeeming the same code twice is refused.
        waitFor(() -> toasted("已兑换过该优惠码"));
        click(d, R.id.iv_share);
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.contains(NetConstants.WEB_URL + "/h5SharePage/toShare.do?code=LS3B7Q"));
    }

    @Test
    public void theCouponListShowsTheUsersCouponsAndAChosenOneIsPaidWith() {
        customer(PHONE).addProperty("grant", 0);
        PayActivity p = PayTest.payScreen();
        // PHONE redeems WELCOME10 after the pay screen opens, so it holds a 10 coupon besides the
        // 15 one preselected.
        call("exchangecoupon", "code", "WELCOME10");
        click(p, R.id.use_coupon);
        Intent list = opened(p, Empty_Activity.class);
        assertEquals(Empty_Activity.FROM_COUPON_USAGE, list.getIntExtra(Empty_Activity.KEY_FROM, 0));
        Empty_Activity e = start(Empty_Activity.class, list);
        ListView lv = ((PullToRefreshListView) e.findViewById(R.id.mycoupon_list)).getRefreshableView();
        // More than two items are awaited because the pull-to-refresh list also counts its header;
        // that header's text is removed before comparing.
        waitFor(() -> lv.getAdapter().getCount() > 2);
        assertEquals("¥10\n有效时间 :2024-01-01/2030-12-31\n新用户券\n仅限地区使用\n¥15\n有效时间 :2024-01-01/2030-12-31\n会员券\n仅限地区使用\n",
                texts(lv).replace("下拉刷新\n", ""));
        shadowOf(lv).performItemClick(1);
        assertTrue(e.isFinishing());
        returnTo(p, list, e);
        // Choosing the 10 coupon leaves 25 − 10 = 15.00 to pay.
        assertTrue(shown(p).contains("10.00元优惠券\n－¥10.00\n支付方式\n余额支付\n¥15.00\n"));
        // The second stored WELCOME10 row is taken, and its couponno must be what the pay screen
        // will send.
        assertEquals(server.store.where("coupons", "code", "WELCOME10").get(1).get("couponno").getAsString(), p.couponId);
        p.findViewById(R.id.pay).performClick();
        PayTest.keys(p, "123456");
        waitFor(p::isFinishing);
        assertEquals("15.00", PayTest.row(p).get("payedamount").getAsString());
        // Paying 15 from the balance leaves 485.
        assertEquals(485, customer(PHONE).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void olderCouponScreensShowStatusAndValidity() {
        // Adds C009 as a copy of C003 with an expiry in 2020, giving the list one expired and one
        // valid coupon.
        JsonObject old = server.store.find("coupons", "couponno", "C003").deepCopy();
        server.store.add("coupons", old);
        old.addProperty("couponno", "C009");
        old.addProperty("expiretime", "2020-06-30 23:59:59");
        login();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.main_iv_coupon);
        ListView lv = (ListView) main.findViewById(R.id.couponpage_listview);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("C009\n15元\n会员券\n使用优惠券\nC003\n15元\n会员券\n使用优惠券\n", texts(lv));
        // The expired coupon's use button is disabled; the valid one's stays enabled.
        assertFalse(lv.getChildAt(0).findViewById(R.id.use_coupon).isEnabled());
        assertTrue(lv.getChildAt(1).findViewById(R.id.use_coupon).isEnabled());
        lv.getChildAt(0).performClick();
        assertTrue(shown(follow(main, CouponDetailActivity.class)).endsWith("C009\n会员券\n15\n2024-05-01 10:00:00\n2024-01-01　至　 2020-06-30\n租车立减 15 元\n已过期\n"));
        AccountInfoCouponPowerActivity powers = start(AccountInfoCouponPowerActivity.class, new Intent());
        waitFor(() -> shown(powers).contains("会员日\n每周三租车 9 折\n推荐有礼\n推荐好友注册各得 10 元券\n"));
        // The older coupon selector stays open when started with no extras.
        assertFalse(start(Coupont_Selecter_Activity.class, new Intent()).isFinishing());
    }

    /** The coupons' pull header says 松开刷新 while pulled past its height, and 下拉刷新 again when pulled back short of it. */
    @Test
    public void couponPullHeaderLabelFollowsTheFinger() {
        login();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.main_iv_coupon);
        ListView lv = (ListView) main.findViewById(R.id.couponpage_listview);
        waitFor(() -> lv.getChildCount() > 0);
        View pull = main.findViewById(R.id.pull_refresh_view);
        TextView label = (TextView) pull.findViewById(R.id.pull_to_refresh_text);
        // Picks a finger position whose travel from the down point at 100, multiplied by 0.3, just
        // exceeds the header height plus 10. For a 60 px header: (60 + 10) / 0.3 = 233.3,
        // truncated to 233, so past = 334 and 234 × 0.3 = 70.2 > 70.
        int past = 100 + (int) ((((ViewGroup) pull).getChildAt(0).getMeasuredHeight() + 10) / 0.3f) + 1;
        long t = SystemClock.uptimeMillis();
        String seen = "";
        int[] ys = {100, 110, past, past + 10, past - 90};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
            // Labels are recorded only from the third event on, once the finger has reached past,
            // past + 10 and then past − 90. For the 60 px header, past − 90 gives 144 × 0.3 =
            // 43.2, back under 70.
            seen += i >= 2 ? label.getText() + "|" : "";
        }
        assertEquals("松开刷新|松开刷新|下拉刷新|", seen);
    }

    @Test
    public void couponPowersPulledUpOfflineLoadOnceBackOnline() {
        login();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the first pull must not fill the list. The second pull after the
        // network is restored must load the powers.
        shadowOf(cm).setActiveNetworkInfo(null);
        AccountInfoCouponPowerActivity powers = start(AccountInfoCouponPowerActivity.class, new Intent());
        PullToRefreshListView list = (PullToRefreshListView) powers.findViewById(R.id.pull_refresh_view);
        pull(list, true);
        shadowOf(cm).setActiveNetworkInfo(online);
        pull(list, false);
        waitFor(() -> shown(powers).contains("会员日\n每周三租车 9 折\n"));
    }

    @Test
    public void walletCouponsAreOnlyViewedAndUnusableOnesLeftOut() {
        JsonObject mine = server.store.find("coupons", "couponno", "C003");
        // Adds C010 as already used by order 1001 and C011 as expired, both copies of C003; the
        // wallet list must show only C003.
        for (String[] kv : new String[][]{{"C010", "usedorder", "1001"}, {"C011", "expiretime", "2020-06-30 23:59:59"}}) {
            JsonObject k = server.store.add("coupons", mine.deepCopy());
            k.addProperty("couponno", kv[0]);
            k.addProperty(kv[1], kv[2]);
        }
        login();
        UserAccount_Activity wallet = start(UserAccount_Activity.class, new Intent());
        click(wallet, R.id.ll_coupon);
        Empty_Activity e = follow(wallet, Empty_Activity.class);
        ListView lv = ((PullToRefreshListView) e.findViewById(R.id.mycoupon_list)).getRefreshableView();
        waitFor(() -> texts(lv).contains("¥"));
        assertEquals("¥15\n有效时间 :2024-01-01/2030-12-31\n会员券\n仅限地区使用\n", texts(lv).replace("下拉刷新\n", ""));
        shadowOf(lv).performItemClick(1);
        // Tapping a coupon opened from the wallet does not pick it, so the screen stays open.
        assertFalse(e.isFinishing());
        assertEquals(View.GONE, e.findViewById(R.id.no_coupon).getVisibility());
        click(e, R.id.ll_registe);
        assertEquals(NetConstants.WEB_URL + "/wap/kqsm.htm", opened(e, WebView_Activity.class).getStringExtra("CONTENT_URL"));
    }

    @Test
    public void nameIdNumberAndMailChecksGiveTheirMessages() {
        smsLogin(NEW);
        CheckId_Activity id = start(CheckId_Activity.class, new Intent());
        // Names must be Chinese, 2 to 6 characters. ID numbers of 17 digits or ending in Y are
        // refused, while a lowercase x ending and a 15-digit number pass on to the image check.
        String[][] cases = {{"", "110101199001011234", "请输入正确的姓名"}, {"Li4", "110101199001011234", "请输入正确的姓名"},
                {"李", "110101199001011234", "用户名长度不能小于2位"}, {"欧阳娜娜娜娜娜", "110101199001011234", "用户名长度不能超过6位"},
                {"李四", "11010119900101123", "请输入正确的身份证号"}, {"李四", "11010119900101123Y", "请输入正确的身份证号"},
                {"李四", "11010119900101123x", "请上传身份证图片"}, {"李四", "110101900101123", "请上传身份证图片"}};
        for (String[] c : cases) {
            type(id, R.id.et_username, c[0]);
            type(id, R.id.et_user_cardid, c[1]);
            click(id, R.id.tv_commit);
            assertEquals(c[0] + "/" + c[1], c[2], toast());
        }
        // None of the cases may move on to another screen.
        assertNull(next(id));

        CheckMailActivity mail = start(CheckMailActivity.class, new Intent());
        // Empty, no @, a space, and a doubled dot are each refused.
        for (String m : new String[]{"", "lisi", "li si@example.com", "lisi@example..com"}) {
            type(mail, R.id.et_mail, m);
            click(mail, R.id.tv_commit);
            assertEquals(m, "请输入正确的邮箱地址", toast());
        }
        type(mail, R.id.et_mail, "li.si+car@mail.example.com");
        click(mail, R.id.tv_commit);
        waitFor(mail::isFinishing);
        assertEquals("li.si+car@mail.example.com", customer(NEW).get("mail").getAsString());
    }

    @Test
    public void olderCertificationUploadsBothPhotosAndSubmits() throws Exception {
        login();
        CertificationActivity1 first = start(CertificationActivity1.class, CertificationActivity1.getIntent(app(), ""));
        click(first, R.id.bt_certification1_current);
        assertTrue(first.isFinishing());
        CertificationActivity upload = follow(first, CertificationActivity.class);
        // External storage is marked mounted before the camera button is pressed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(upload, R.id.bt_certification_photograph);
        ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera's output directory may not exist yet, so it is created before the picture is
        // copied in.
        new File(out.getPath()).getParentFile().mkdirs();
        Files.copy(picture("id.png").toPath(), new File(out.getPath()).toPath());
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        click(upload, R.id.bt_certification_next);
        waitFor(upload::isFinishing);
        assertTrue(toasted("上传成功"));
        assertTrue(server.log.toString().contains("_shengfenzheng.jpg"));
        // the second photo, taken: written to its file, uploaded and submitted with the first (both sent as JPEG)
        String idPhoto = server.log.toString().replaceAll("(?s).*upload (\\S+_shengfenzheng.jpg).*", "$1");
        CertificationActivity3 back = start(CertificationActivity3.class, CertificationActivity3.getIntent(app(), server.url() + "/img/" + idPhoto));
        click(back, R.id.bt_certification3_photograph);
        // The second screen's camera result carries the bitmap itself in the data extra instead of
        // a file.
        Intent shot = new Intent().putExtra("data", BitmapFactory.decodeFile(picture("back.png").getPath()));
        shadowOf(back).receiveResult(shadowOf(back).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shot);
        click(back, R.id.bt_certification3_comit);
        waitFor(back::isFinishing);
        assertTrue(toasted("提交成功!"));
        JsonObject cert = customer(PHONE).getAsJsonObject("cert");
        for (String k : new String[]{"idcardurl", "idcardurlback"}) {
            byte[] sent = server.store.image(cert.get(k).getAsString().replaceAll(".*/", ""));
            // Both stored certification images are checked, the first and the second photo alike.
            assertTrue(k, sent[0] == (byte) 0xFF && sent[1] == (byte) 0xD8);
        }
        start(CertificationActivity4.class, opened(back, CertificationActivity4.class));
        assertEquals("1", SPUtils.getString("0", "0"));
    }
}
