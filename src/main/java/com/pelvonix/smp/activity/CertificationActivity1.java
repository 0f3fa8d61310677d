/*
 * Asks whether to do real-name certification now or later. The first button opens
 * CertificationActivity and closes this screen. The second button and the title back button just
 * close it, and the home icon calls goHome.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;

/**
 * Description: 实名认证1
 */
public class CertificationActivity1 extends BaseActivity {
    private Button certification1_current;
    private Button certification1_after;
    private TextView goback;
    private ImageView home;

    public static Intent getIntent(Context context, String customerid) {
        // The customerid argument is not put into the Intent, which only names this Activity.
        Intent intent = new Intent(context, CertificationActivity1.class);
        return intent;

    }

    @Override
    public void initView() {
        certification1_current = (Button) findViewById(R.id.bt_certification1_current);
        certification1_current.setOnClickListener(this);
        certification1_after = (Button) findViewById(R.id.bt_certification1_after);
        certification1_after.setOnClickListener(this);
        goback = (TextView) findViewById(R.id.tv_title_gack);
        goback.setOnClickListener(this);
        home = (ImageView) findViewById(R.id.iv_title_home);
        home.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_certification1_current:
                // Calling finish() after starting the upload screen keeps this chooser off the
                // back stack.
                startActivity(new Intent(CertificationActivity1.this, CertificationActivity.class));
                finish();
                break;
            case R.id.bt_certification1_after:
                finish();
                break;
            case R.id.tv_title_gack:
                finish();
                break;
            case R.id.iv_title_home:
                goHome();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification1);
        initView();
    }
}
