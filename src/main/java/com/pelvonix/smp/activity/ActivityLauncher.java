/*
 * Builds Intents for several screens and starts them from the caller's Context. Extras gathered
 * through the chainable with... methods go into one Bundle owned by the instance.
 * openNickNameEditor and openMsgActivity attach that Bundle, so the with... calls must come before
 * the open... call. The three message entry points first read the "isLogin" preference, which
 * defaults to false. A user who is not logged in gets a toast and the login screen instead.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.io.Serializable;

public class ActivityLauncher {
    private Intent intent;
    /**
     * Shared by every open... call on this instance. Keys put here stay for later calls, so
     * reusing one launcher carries earlier extras along.
     */
    private Bundle extras = new Bundle();

    public void openNickNameEditor(Context context) {
        intent = new Intent(context, UpdateNickNameActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Attaches no extras, unlike openNickNameEditor, even if with... calls came first.
     */
    public void openMailCheck(Context context) {
        intent = new Intent(context, CheckMailActivity.class);
        context.startActivity(intent);
    }

    public ActivityLauncher withSerializable(String key,
                                             Serializable serializable) {
        extras.putSerializable(key, serializable);
        return this;
    }

    public ActivityLauncher withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    //消息列表
    public void openMessageList(Context context, String title, String msgType, int requestCode) {
        // When logged in, the context must be an Activity, because the result comes back through
        // startActivityForResult with the given requestCode.
        if (PrefsUtil.getBoolean("isLogin", false)) {
            Intent intent = new Intent(context, MessageListActivity.class);
            intent.putExtra("ACTIVITY_TITLE", title);
            intent.putExtra("MSG_TYPE", msgType);
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            ToastUtil.show("请先登录");
            Intent intent = new Intent(context, Login_Activity_V2.class);
            context.startActivity(intent);
        }
    }

    //消息中心
    public void openMessageCenter(Context context) {
        if (PrefsUtil.getBoolean("isLogin", false)) {
            Intent intent = new Intent(context, MessageCenterActivityV1.class);
            context.startActivity(intent);
        } else {
            ToastUtil.show("请先登录");
            Intent intent = new Intent(context, Login_Activity_V2.class);
            context.startActivity(intent);
        }
    }

    /*****
     * 打开消息列表
     */
    public void openMsgActivity(Context context, String adapterName, String... titles) {
        if (PrefsUtil.getBoolean("isLogin", false)) {
            String title = "";
            // With no title passed, the title stays empty. Only the first of several titles is
            // used, so ("A", "B") gives "A".
            if (titles.length > 0) {
                title = titles[0];
            }
            // These keys land in the shared Bundle, so they also reach any later open... call made
            // on this instance.
            extras.putString("LIST_ADAPTER", adapterName);
            extras.putString("ACTIVITY_TITLE", title);
            intent = new Intent(context, MsgActivity.class);
            intent.putExtras(extras);
            context.startActivity(intent);
        } else {
            ToastUtil.show("请先登录");
            Intent intent = new Intent(context, Login_Activity_V2.class);
            context.startActivity(intent);
        }
    }
}
