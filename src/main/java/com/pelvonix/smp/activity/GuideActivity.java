/*
 * Shows the guide pages in a ViewPager and, at the same time, asks CarControlCommander for a
 * location, which GuideLocationListener handles using a VehicleBusiness. goHome is the exit point
 * and picks the home screen by application mode.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.ViewPagerAdapter;
import com.pelvonix.smp.business.VehicleBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：四页图片，最后一页的开始按钮进入首页；同时定位并存储所在城市代码
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
        // The commander is created only for this request and is not kept.
        new CarControlCommander(this).requestLocation(new GuideLocationListener(this, new VehicleBusiness()));
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> views = new ArrayList<>();
        for (int layout : new int[]{R.layout.activity_guide_one, R.layout.activity_guide_two,
                R.layout.activity_guide_three, R.layout.activity_guide_four}) {
            // Inflating with a null parent yields detached views that ViewPagerAdapter attaches
            // itself.
            views.add(inflater.inflate(layout, null));
        }
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new ViewPagerAdapter(views, this));
    }

    /** 引导结束：按应用模式进入首页 (本版本不再显示引导的标记由 ViewPagerAdapter.setGuided 写) */
    public void goHome() {
        String appMode = App.getInstance().getAppConfig().getAppMode();
        // Mode "3" opens SpecialMainActivity; every other mode, including the default "1", opens
        // Main_Activity_V1.
        startActivity(new Intent(this, "3".equals(appMode) ? SpecialMainActivity.class : Main_Activity_V1.class));
    }
}
