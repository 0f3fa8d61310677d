/*
 * Watches navigation in ZMXYWebViewActivity's web view for two fixed close URLs. The success URL
 * returns zmxy_auth_result 1 and the failure URL returns 2, then the activity closes. Both use
 * RESULT_OK, so the caller must read the extra to tell them apart. Every other URL is loaded into
 * the same view, and page start and finish are only logged in debug builds.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvonix.smp.App;

/**
 * 芝麻信用授权界面客户端
 */
class ZmxyWebViewClient extends WebViewClient {
    final ZMXYWebViewActivity activity;

    ZmxyWebViewClient(ZMXYWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (App.DEBUG) Log.e("ZMXYWebViewActivity", "shouldOverrideUrlLoading() " + url);
        if ("exampleapp://success/close".equals(url)) {// 授权成功，关闭界面
            if (App.DEBUG) Log.e("ZMXYWebViewActivity", "shouldOverrideUrlLoading() 授权成功，关闭界面");
            Intent intent = new Intent();
            intent.putExtra("zmxy_auth_result", 1);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if ("exampleapp://failure/close".equals(url)) {// 授权失败，关闭界面
            if (App.DEBUG) Log.e("ZMXYWebViewActivity", "shouldOverrideUrlLoading() 授权失败，关闭界面");
            Intent intent = new Intent();
            intent.putExtra("zmxy_auth_result", 2);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            view.loadUrl(url);
        }
        // Returning true marks every URL as handled here, so the web view never navigates on its
        // own, and the explicit loadUrl above is what keeps ordinary links working.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (App.DEBUG) Log.e("ZMXYWebViewActivity", "onPageStarted() url " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (App.DEBUG) Log.e("ZMXYWebViewActivity", "onPageFinished() url " + url);
    }
}
