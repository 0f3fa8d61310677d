package com.pelvonix.smp.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码接收：收到的短信中取出 4-6 位数字填入验证码输入框
 */
public class GetMsgRecever extends BroadcastReceiver {

    private final TextView codeView;

    public GetMsgRecever(TextView codeView) {
        this.codeView = codeView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            Matcher m = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(sms.getMessageBody());
            if (m.find()) {
                codeView.setText(m.group());
                return;
            }
        }
    }
}
