package com.pelvonix.smp.net;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
                UpDateEntity update = !"1000".equals(JsonUtil.isSuccess(info.result)) ? null
                        : JsonUtil.fromString(UpDateEntity.class, JsonUtil.getBody(info.result));
                if (update == null || update.getVersion() == null || update.getVersion().equals(current)) {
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

    void showDialog(final UpDateEntity update) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("发现新版本 v" + update.getVersion())
                .setMessage(update.getVersiondesc()).setCancelable(update.getForceupdate() != 1)
                .setPositiveButton("立即更新", (d, w) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl()))));
        if (update.getForceupdate() != 1) builder.setNegativeButton("以后再说", null);
        builder.show();
    }
}
