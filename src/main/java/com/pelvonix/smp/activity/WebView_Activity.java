/*
 * Shows one web page under a title bar. The launching Intent supplies the title text and the URL,
 * JavaScript is enabled, and links stay inside the WebView. The back key walks back through the
 * page history before it closes the screen, and onDestroy releases the WebView.
 */
package com.pelvonix.smp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;

/**
 * 网页：标题和地址由 TITLE、CONTENT_URL 传入，返回键先在网页历史中后退
 */
public class WebView_Activity extends BaseActivity {
    public static final String TITLE = "TITLE";
    public static final String CONTENT_URL = "CONTENT_URL";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findView call there looks up
        // views in it.
        setContentView(R.layout.webview_activity);
        initViews();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        findViewById(R.id.im_activity_back).setOnClickListener(this);
        ((TextView) findView(R.id.tv_activity_title)).setText(getIntent().getStringExtra(TITLE));
        webView = findView(R.id.wv_webcontent);
        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes a page laid out for desktop width open
        // zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.setOnTouchListener(new WebViewTouchListener(this));
        webView.loadUrl(getIntent().getStringExtra(CONTENT_URL));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_activity_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the page has history; otherwise the default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, so it stops loading and
        // frees its resources.
        webView.destroy();
        super.onDestroy();
    }
}
