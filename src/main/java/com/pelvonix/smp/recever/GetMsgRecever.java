/*
 * Scans the incoming SMS messages in order and hands the first standalone 4 to 6 digit code it
 * finds to RegistActivity.setCode, then stops.
 */
package com.pelvonix.smp.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.pelvonix.smp.activity.RegistActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码接收：RegistActivity 在前台时注册，从收到的短信中取出 4-6 位数字填入注册页的验证码
 */
public class GetMsgRecever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            // The lookarounds reject digits that sit inside longer runs: "code 12345678" gives no
            // match, while "code 4821." yields 4821.
            Matcher m = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(sms.getMessageBody());
            if (m.find()) {
                RegistActivity.setCode(m.group());
                return;
            }
        }
    }
}
