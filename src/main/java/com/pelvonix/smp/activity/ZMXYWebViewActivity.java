/*
 * Shows a web page whose URL arrives in the "h5_url" extra, with JavaScript on and the page fitted
 * to the screen width. onCreate binds the views, reads the URL, then builds the WebView. That
 * order matters because setupWebView loads the URL read first. The back key walks back through the
 * page history before leaving, and the WebView is destroyed with the activity.
 */
package com.pelvonix.smp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;

public class ZMXYWebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "h5_url";


    @BindView(R.id.im_activity_back)
    ImageView imActivityBack;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.wv_h5_test)
    WebView mWebView;
    String url;

    private final String successUrl = "example://success/close";
    private final String failureUrl = "example://failure/close";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmxy_webview);
        // Must run before initView and bindListeners, which use the bound views.
        ButterKnife.bind(this);

        // Fills url before initView passes it to loadUrl; a missing extra leaves it null.
        readIntentUrl();
        initView();
        bindListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    private void readIntentUrl() {
        url = getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    public void initView() {
        tvActivityTitle.setText("示例出行");
        setupWebView(url);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        imActivityBack.setOnClickListener(this);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebView(String url) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //页面自适应手机屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Page navigation goes through ZmxyWebViewClient, which is given this activity.
        mWebView.setWebViewClient(new ZmxyWebViewClient(this));
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_activity_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. Only when there is no page history does the
        // default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
