/*
 * Drives the app's login, logout, registration and password-reset screens under Robolectric
 * against the server that ServerTest provides, checking toasts, stored preferences and the
 * server's customer records. Each test types into fields and clicks, then waits on a visible
 * result, because server replies arrive asynchronously and a plain assert right after a click
 * could run before the reply. smsLogin is the shared way into a logged-in state, and
 * MainScreenTest calls it too. smsReceived builds a raw SMS broadcast so the registration screen
 * can fill in the code by itself. customer(PHONE) reads and changes the server-side record the app
 * talks to.
 */
package com.pelvonix.smp.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServer;

public class LoginTest extends ServerTest {
    /** Logs in on the SMS-code screen: number, "get code", the code from the SMS, login. */
    static void smsLogin(String phone) {
        // Waiting until the screen is finishing is the sign that the server accepted the code, so
        // callers can rely on a logged-in state once this returns.
        Login_Activity_V2 login = start(Login_Activity_V2.class, new Intent());
        type(login, R.id.et_phone_num, phone);
        click(login, R.id.getcheckcode);
        type(login, R.id.et_password, sms(phone));
        click(login, R.id.bt_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void smsLoginFromTheDrawerShowsTheUser() {
        Main_Activity_V1 main = start(Main_Activity_V1.class, new Intent());
        click(main, R.id.rl_login_false);
        Login_Activity_V2 login = follow(main, Login_Activity_V2.class);
        // Clicking with an empty phone field must produce the invalid-number toast at once, with
        // no server reply to wait for.
        click(login, R.id.bt_login);
        assertTrue(toasted("请输入正确的手机号"));
        type(login, R.id.et_phone_num, PHONE);
        click(login, R.id.getcheckcode);
        String code = sms(PHONE);
        // Picks a code that surely differs from the real one: if the sent code is 000000 it types
        // 111111, otherwise 000000. This makes the rejection below certain.
        type(login, R.id.et_password, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.bt_login);
        waitFor(() -> toasted("短信验证码错误"));
        // A rejected code must keep the login screen open so the user can retry with the same
        // number.
        assertFalse(login.isFinishing());
        type(login, R.id.et_password, code);
        click(login, R.id.bt_login);
        // the drawer (closed, so not laid out as visible here) now holds the user's header
        waitFor(() -> texts(main.findViewById(R.id.rl_login_true)).contains("小明"));
        assertTrue(login.isFinishing());
        // The session key saved on the device must match the one the server now holds for this
        // customer.
        assertEquals(customer(PHONE).get("sessionkey").getAsString(), PrefsUtil.getString("sessionkey", ""));
        assertEquals("ZM8A2K", PrefsUtil.getString("recommendcode", ""));
    }

    @Test
    public void codeCountdownAndAgreement() {
        Login_Activity_V2 login = start(Login_Activity_V2.class, new Intent());
        click(login, R.id.getcheckcode);
        // No number was typed, so the app refuses locally, and the log check below proves that no
        // SMS request reached the server.
        assertTrue(toasted("请输入正确的手机号码"));
        assertFalse(server.log.toString().contains("sms"));
        type(login, R.id.et_phone_num, "13900000009");
        click(login, R.id.getcheckcode);
        sms("13900000009");
        // The first countdown label shows 59 seconds, and the button stays disabled so a second
        // code can't be requested mid-countdown.
        waitFor(() -> text(login, R.id.getcheckcode).equals("59秒后重发"));
        assertFalse(login.findViewById(R.id.getcheckcode).isEnabled());
        idleFor(58000);
        // After 58 of the 60 seconds, 1 or 2 seconds remain. The regex accepts either so the check
        // does not depend on where the first tick fell.
        assertTrue(text(login, R.id.getcheckcode).matches("[12]秒后重发"));
        assertFalse(login.findViewById(R.id.getcheckcode).isEnabled());
        // Three more seconds run past the end, so the label must be back to the retry text with
        // the button enabled.
        idleFor(3000);
        assertEquals("重新获取", text(login, R.id.getcheckcode));
        assertTrue(login.findViewById(R.id.getcheckcode).isEnabled());

        click(login, R.id.agreeuserinf);
        // The agreement link opens the web screen on the agreement page under the app's web base
        // URL.
        assertEquals(NetConstants.WEB_URL + "/wap/yhxy.htm", opened(login, WebView_Activity.class).getStringExtra("CONTENT_URL"));
    }

    @Test
    public void modeThreeRegistersForSpecialCars() {
        settings("smp.appMode", "3");
        smsLogin(PHONE);
        // In app mode 3 the login also registers the customer for special cars. The local flag is
        // awaited first, then the server record must show special set to 1.
        waitFor(() -> PrefsUtil.getBoolean("SpecialLogin", false));
        assertEquals("1", customer(PHONE).get("special").getAsString());
    }

    @Test
    public void debugSwitchPointsAtAnotherServer() {
        Login_Activity_V2 login = start(Login_Activity_V2.class, new Intent());
        // Typing the debug key into the phone field opens a server-choice list instead of being
        // taken as a number.
        type(login, R.id.et_phone_num, Login_Activity_V2.IS_DEBUG_KEY);
        idleFor(100);
        // Item index 1 of the list is stored as the value 2, and the network constants switch to
        // the matching hosts at once.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idleFor(100);
        assertEquals(2, PrefsUtil.getInt(Login_Activity_V2.IS_DEBUG_KEY, 0));
        assertEquals("https://dev.company.example/api/app https://dev.company.example/appClientUploadServlet https://dev.company.example https://test.company.example",
                NetConstants.URL + " " + NetConstants.UPLOAD + " " + NetConstants.WEB_URL + " " + NetConstants.URL_BASE);
        // The key typed as a trigger is cleared from the field so it cannot be sent as a phone
        // number.
        assertEquals("", text(login, R.id.et_phone_num));
        standInUrls(); // no test reaches the code's own hosts: the drawer's requests go to the stand-in
        // The drawer of a newly started main screen must label the debug mode.
        assertEquals("开发者模式", text(start(Main_Activity_V1.class, new Intent()), R.id.tv_isdebug));
    }

    @Test
    public void logoutFromTheProfileReturnsToLogin() {
        smsLogin(PHONE);
        Main_Activity_V1 main = start(Main_Activity_V1.class, new Intent());
        click(main, R.id.rl_login_true);
        UserInfor_Activity profile = follow(main, UserInfor_Activity.class);
        click(profile, R.id.tv_login_out);
        // Confirming in the exit dialog logs out. Only the OK button of that dialog triggers it.
        dialog("确定退出账户!").findViewById(R.id.button_meesagedialog_ok).performClick();
        opened(profile, Login_Activity_V2.class);
        assertTrue(profile.isFinishing());
        assertFalse(PrefsUtil.getBoolean("isLogin", true));
        // Both values default to x when absent, so an empty concatenation proves both keys exist
        // and are empty. A missing key would leave an x in the result.
        assertEquals("", PrefsUtil.getString("customerid", "x") + PrefsUtil.getString("sessionkey", "x"));
        // Logging out also clears the session key on the server, and the main screen's drawer
        // returns to its logged-out header.
        waitFor(() -> customer(PHONE).get("sessionkey").getAsString().isEmpty());
        waitFor(() -> main.findViewById(R.id.rl_login_false).getVisibility() == View.VISIBLE);
    }

    @Test
    public void staleSessionLogsOut() {
        smsLogin(PHONE);
        // Replacing the key on the server makes the device's stored key stale, as if the account
        // had logged in on another phone.
        customer(PHONE).addProperty("sessionkey", "other-phone");
        start(UserInfor_Activity.class, new Intent());
        // Opening the profile makes a request with the stale key, and the app reacts by logging
        // out and clearing its stored session key.
        waitFor(() -> !PrefsUtil.getBoolean("isLogin", true));
        assertEquals("", PrefsUtil.getString("sessionkey", "x"));
    }

    @Test
    public void olderScreensLogInWithThePassword() {
        // The older screen logs in with number and password rather than an SMS code. Success
        // stores the server's customer id.
        Login_Activity old = start(Login_Activity.class, new Intent());
        type(old, R.id.et_phone_num, PHONE);
        type(old, R.id.et_password, "123456");
        click(old, R.id.bt_login);
        waitFor(old::isFinishing);
        assertEquals("10001", PrefsUtil.getString("customerid", ""));

        // The empty second argument starts this screen with no named caller, and a successful
        // login then ends it with RESULT_OK.
        LoginActivity login = start(LoginActivity.class, LoginActivity.getIntent(app(), ""));
        click(login, R.id.tv_longing);
        // An empty username is refused locally before any request is made.
        assertTrue(toasted("用户名不能为空"));
        type(login, R.id.tv_login_phone, PHONE);
        type(login, R.id.tv_login_password, "123456");
        click(login, R.id.tv_longing);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void loginErrorCodesShown() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.tv_login_phone, "13900000009");
        type(login, R.id.tv_login_password, "123456");
        click(login, R.id.tv_longing);
        // Each refusal code from the server maps to its own toast: first an unknown number, then a
        // wrong password, then a restricted account flagged on the record.
        waitFor(() -> toasted("用户名不存在"));
        type(login, R.id.tv_login_phone, PHONE);
        type(login, R.id.tv_login_password, "654321");
        click(login, R.id.tv_longing);
        waitFor(() -> toasted("密码错误"));
        customer(PHONE).addProperty("restricted", "1");
        type(login, R.id.tv_login_password, "123456");
        click(login, R.id.tv_longing);
        waitFor(() -> toasted("受限账户"));
        assertFalse(login.isFinishing());
        // None of the three refusals may mark the device as logged in or close the screen.
        assertFalse(PrefsUtil.getBoolean("isLogin", false));
    }

    /** An SMS as the phone's radio delivers it (GSM deliver PDU, UCS-2 text). */
    static Intent smsReceived(String from, String text) {
        // Builds an SMS-DELIVER PDU: a zero-length service-centre field, the first octet 4, the
        // sender's digit count, and the address type 0x81 for an unknown-type number.
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(0);
        p.write(4);
        p.write(from.length());
        p.write(0x81);
        // Address digits are packed in swapped pairs, with F padding an odd count. For example
        // 1234567 becomes 1234567F, written as the bytes 0x21 0x43 0x65 0xF7.
        String d = from.length() % 2 == 0 ? from : from + "F";
        for (int n = 0; n < d.length(); n += 2) p.write(Integer.parseInt("" + d.charAt(n + 1) + d.charAt(n), 16));
        // Protocol identifier 0, then data coding 8, which marks the text as UCS-2. After those
        // come the seven timestamp octets.
        p.write(0);
        p.write(8);
        for (int n = 0; n < 7; n++) p.write(n == 0 ? 0x52 : 0x10);
        byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
        // With UCS-2 the length is in octets, two per character, so a 4-character text gives 8.
        p.write(ud.length);
        p.write(ud, 0, ud.length);
        // The format extra tells the platform's SMS parser to read the bytes as a 3GPP PDU.
        return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{p.toByteArray()}).putExtra("format", "3gpp");
    }

    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_regist);
        RegistActivity reg = follow(login, RegistActivity.class);
        type(reg, R.id.regist_phone, "13900000009");
        click(reg, R.id.regist_getverificationcode);
        String code = sms("13900000009");
        // The broadcast carries the code inside a sentence. The registration screen must pull it
        // out and fill the code field itself, which the assert after a short idle checks.
        app().sendBroadcast(smsReceived("10690000", "您的验证码是" + code + "，请勿泄露"));
        idleFor(10);
        assertEquals(code, text(reg, R.id.regist_verificationcode));
        type(reg, R.id.regist_password, "abc123");
        type(reg, R.id.regist_repassword, "abc123");
        click(reg, R.id.regist_submit);
        waitFor(reg::isFinishing);
        // A completed registration stores the chosen password on the new server record.
        assertEquals("abc123", customer("13900000009").get("password").getAsString());
    }

    @Test
    public void takenNumberIsRefused() {
        RegistActivity reg = start(RegistActivity.class, new Intent());
        type(reg, R.id.regist_phone, PHONE);
        click(reg, R.id.regist_getverificationcode);
        // An already registered number is refused when the code is requested. No SMS is sent, and
        // the button stays enabled.
        waitFor(() -> toasted(reg.getString(R.string.already_regist)));
        assertTrue(reg.findViewById(R.id.regist_getverificationcode).isEnabled());
        assertFalse(server.log.toString().contains("sms"));
        type(reg, R.id.regist_password, "abc123");
        type(reg, R.id.regist_repassword, "abc123");
        type(reg, R.id.regist_verificationcode, "1234");
        click(reg, R.id.regist_submit);
        // Even with every field filled, submitting for the taken number is refused by the server
        // and the screen stays open.
        waitFor(() -> toasted("该手机号已经注册"));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void shortFormRegistersAndGoesHome() {
        Login_Activity old = start(Login_Activity.class, new Intent());
        click(old, R.id.ll_registe);
        Regst_Activity reg = follow(old, Regst_Activity.class);
        type(reg, R.id.et_phone_num, "13900000009");
        click(reg, R.id.bt_regist);
        // With only the number filled, the short form refuses locally before any request.
        assertTrue(toasted("请填写完整的信息"));
        type(reg, R.id.et_password, "abc123");
        click(reg, R.id.bt_regist);
        opened(reg, Main_Activity_V1.class);
        // Registering from the short form logs straight in, storing the new record's customer id,
        // and opens the main screen.
        assertEquals(customer("13900000009").get("customerid").getAsString(), PrefsUtil.getString("customerid", ""));
    }

    @Test
    public void shortFormShowsTheTakenNumber() {
        Regst_Activity reg = start(Regst_Activity.class, new Intent());
        type(reg, R.id.et_phone_num, PHONE);
        type(reg, R.id.et_password, "abc123");
        click(reg, R.id.bt_regist);
        waitFor(() -> toasted("用户名已存在"));
        // No next activity was started, so the refusal kept the user on this form.
        assertNull(next(reg));
    }

    @Test
    public void resetPasswordThenOldScreenLogsIn() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_forget);
        GetPasswordActivity reset = follow(login, GetPasswordActivity.class);
        type(reset, R.id.et_getpassword_phone, PHONE);
        click(reset, R.id.tv_password_getverificationcode);
        String code = sms(PHONE);
        type(reset, R.id.et_getpassword_password, "abcd1234");
        type(reset, R.id.et_getpassword_repassword, "abcd1234");
        // Same trick as in the SMS login: a code that cannot equal the sent one, so the wrong-code
        // toast is certain.
        type(reset, R.id.et_getpassword_verificationcode, code.equals("000000") ? "111111" : "000000");
        click(reset, R.id.getpassword_submit);
        waitFor(() -> toasted("短信验证码错误"));
        type(reset, R.id.et_getpassword_verificationcode, code);
        click(reset, R.id.getpassword_submit);
        waitFor(reset::isFinishing);

        type(login, R.id.tv_login_phone, PHONE);
        type(login, R.id.tv_login_password, "123456");
        click(login, R.id.tv_longing);
        // After the reset the old password 123456 is refused and only the new one logs in.
        waitFor(() -> toasted("密码错误"));
        type(login, R.id.tv_login_password, "abcd1234");
        click(login, R.id.tv_longing);
        waitFor(login::isFinishing);
    }

    /** A reset the server refuses with a code the screen doesn't name (here an expired code) shows the server's reason and keeps the screen. */
    @Test
    public void resetRefusedWithAnotherCodeStaysOpen() {
        // The server's getpassword service is replaced by one that always fails with code 1003 and
        // a message. The screen has no text of its own for that code.
        server.service("getpassword", b -> {
            throw new StandInServer.Fault("1003", "验证码已过期");
        });
        GetPasswordActivity reset = start(GetPasswordActivity.class, new Intent());
        type(reset, R.id.et_getpassword_phone, PHONE);
        type(reset, R.id.et_getpassword_password, "abcd1234");
        type(reset, R.id.et_getpassword_repassword, "abcd1234");
        type(reset, R.id.et_getpassword_verificationcode, "123456");
        click(reset, R.id.getpassword_submit);
        // Waiting for either outcome makes a wrongly closing screen fail the assert below rather
        // than time out.
        waitFor(() -> toasted("验证码已过期") || reset.isFinishing());
        assertFalse(reset.isFinishing());
        assertTrue(toasted("验证码已过期"));
    }

    @Test
    public void resetTakesTheNumberAsTheCodeWasSentTo() {
        GetPasswordActivity reset = start(GetPasswordActivity.class, new Intent());
        // The number is typed with a trailing space, yet the code is read for the bare number. The
        // reset therefore succeeds only if the space never reaches the server and no format error
        // is raised.
        type(reset, R.id.et_getpassword_phone, PHONE + " ");
        click(reset, R.id.tv_password_getverificationcode);
        String code = sms(PHONE);
        type(reset, R.id.et_getpassword_password, "abcd1234");
        type(reset, R.id.et_getpassword_repassword, "abcd1234");
        type(reset, R.id.et_getpassword_verificationcode, code);
        click(reset, R.id.getpassword_submit);
        assertFalse(toasted("手机号码格式错误"));
        waitFor(reset::isFinishing);
    }

    @Test
    public void passwordLoginFromTheAccountPageOpensHomeOnce() {
        // Started from the account page, a successful login opens the home screen exactly once, as
        // the null next activity after it shows.
        LoginActivity login = start(LoginActivity.class, LoginActivity.getIntent(app(), "AccountInfoFragment"));
        type(login, R.id.tv_login_phone, PHONE);
        type(login, R.id.tv_login_password, "123456");
        click(login, R.id.tv_longing);
        waitFor(() -> toasted("登录成功"));
        opened(login, MainActivity.class);
        assertNull(next(login));
    }
}
