/*
 * Shows one coupon's details, read from the Parcelable extra named data, in a fixed set of text
 * views. When that extra is missing, the screen shows a timeout toast and closes before touching
 * any view. The title bar's back text finishes the screen, and its home icon calls goHome from the
 * base activity.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.Coupon;
import com.pelvonix.smp.util.ToastUtil;

public class CouponDetailActivity extends BaseActivity {


    private TextView goback;
    private ImageView home;
    TextView tv_coupon_no;
    TextView tv_name;
    TextView tv_amount;
    TextView tv_getTime;
    TextView tv_expireTime;
    TextView tv_describes;
    TextView tv_status;
    Coupon coupon;
    /**
     * 页面标记
     */
    int currentID = 1;

    @Override
    public void initView() {
        coupon = this.getIntent().getParcelableExtra("data");
        if (coupon == null) {
            ToastUtil.show("页面停留超时");
            finish();
            // The return matters: finish only schedules the close, and the lines below would
            // otherwise dereference the null coupon.
            return;
        }

        tv_coupon_no = (TextView) findViewById(R.id.tv_couponpage_details_coupon_no);
        tv_name = (TextView) findViewById(R.id.tv_couponpage_details_name);
        tv_amount = (TextView) findViewById(R.id.tv_couponpage_details_amount);
        tv_getTime = (TextView) findViewById(R.id.tv_couponpage_details_getTime);
        tv_expireTime = (TextView) findViewById(R.id.tv_couponpage_details_expireTime);
        tv_describes = (TextView) findViewById(R.id.tv_couponpage_details_describes);
        tv_status = (TextView) findViewById(R.id.tv_couponpage_details_status);

        tv_coupon_no.setText(coupon.getCouponno());
        tv_name.setText(coupon.getName());
        tv_amount.setText(coupon.getAmount());
        tv_getTime.setText(coupon.getGettime());
        String tempString = coupon.getExpiretime();
        // The validity line joins the first ten characters of the effect time and of the expire
        // time with a separator. Both strings must be at least ten characters long, or substring
        // throws.
        tv_expireTime.setText(coupon.getEffecttime().substring(0,10)+"　至　 "+tempString.substring(0,10));
        tv_describes.setText(coupon.getDescribes());
        tv_status.setText(coupon.getStatusname());

        goback = (TextView) findViewById(R.id.tv_title_gack);
        goback.setOnClickListener(this);
        home = (ImageView) findViewById(R.id.iv_title_home);
        home.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_gack:
                finish();
                break;

            case R.id.iv_title_home:
                goHome();
                break;
        }
    }

    @Override
    public void initListener() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponpage_details);
        // initView runs right after setContentView because it looks up views inside that layout.
        initView();
    }
}
