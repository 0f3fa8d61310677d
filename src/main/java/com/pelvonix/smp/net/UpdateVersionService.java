/*
 * Checks the server for a newer app version and, if there is one, shows a dialog whose button
 * opens the download URL. checkUpdate sends getversion with the current version name. On success
 * it parses the body only when the code is 1000, compares versions with newer, and then either
 * calls showDialog or gives feedback only when buttoncheck is set. The callback reads buttoncheck
 * when the reply arrives, not when the check starts.
 */
package com.pelvonix.smp.net;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.entity.UpDateEntity;
import com.pelvonix.smp.util.AppUtils;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.ToastUtil;

/**
 * 检查新版本 (service getversion); 有新版本时提示下载, 强制更新时不能取消.
 */
public class UpdateVersionService {
    /**
     * Used both to build the dialog and to start the download activity, so it must be able to show
     * dialogs.
     */
    final Context context;
    /** 用户点按钮检查时, 没有新版本或失败也提示 */
    boolean buttoncheck;

    public UpdateVersionService(Context context) {
        this.context = context;
    }

    public void setButtoncheck(boolean buttoncheck) {
        this.buttoncheck = buttoncheck;
    }

    public void checkUpdate() {
        final String current = AppUtils.getVersionName(context);
        HttpHelper.send("getversion", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // A code other than 1000 yields null, which the next check treats the same as
                // having no newer version.
                UpDateEntity update = !"1000".equals(JsonUtil.isSuccess(info.result)) ? null
                        : JsonUtil.fromString(UpDateEntity.class, JsonUtil.getBody(info.result));
                // Also skipped when the server sends no version string, which keeps newer from
                // being given a null.
                if (update == null || update.getVersion() == null || !newer(update.getVersion(), current)) {
                    if (buttoncheck) ToastUtil.show("已是最新版本");
                    return;
                }
                showDialog(update);
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                if (buttoncheck) ToastUtil.show("检查更新失败");
            }
        }, "version", current);
    }

    /** 服务器的版本号比当前的新: 逐段比较点分的数字 (缺的段算 0, 段中数字后的字符不计) */
    static boolean newer(String server, String current) {
        // String.valueOf turns a null current into "null", whose part reads as 0. Example: server
        // 1.10 against current v1.9 gives 1 = 1, then 10 > 9, so the result is true.
        String[] a = server.trim().split("\\."), b = String.valueOf(current).trim().split("\\.");
        // Runs over the longer array; part fills missing positions with 0, so 2.1 against 2
        // compares 2 = 2, then 1 > 0.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = part(a, i), y = part(b, i);
            if (x != y) return x > y;
        }
        // Equal in every part, such as 1.0 against 1.0.0, counts as not newer.
        return false;
    }

    static long part(String[] v, int i) {
        // Strips one leading v and everything from the first non-digit onward: "v3" gives 3,
        // "5-beta" gives 5, and an empty segment from "1..2" gives 0.
        String d = i < v.length ? v[i].replaceAll("^v|\\D.*$", "") : "";
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    void showDialog(final UpDateEntity update) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("发现新版本 v" + update.getVersion())
                .setMessage(update.getVersiondesc()).setCancelable(update.getForceupdate() != 1)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl())));
                    }
                });
        if (update.getForceupdate() != 1) builder.setNegativeButton("以后再说", null);
        AlertDialog dialog = builder.show();
        // A dialog button normally dismisses the dialog after its click. Replacing the listener
        // after show(), once getButton returns the view, keeps a forced dialog open after the user
        // taps update.
        if (update.getForceupdate() == 1)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl())));
                }
            });
    }
}
