/*
 * Splash screen that starts loading the start page and station data, then picks a launch path from
 * a per-version flag. When the flag is set, it sends message 1 to SplashHandler after 5 seconds
 * and refreshes orders for a saved customer id. Otherwise a timer runs SplashTimerTask after 100
 * ms. onDestroy clears running and cancels the timer.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.business.OtherBusiness;
import com.pelvonix.smp.business.StationBusiness;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.fragment.RentedCarEntranceFragment;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.util.AppUtils;
import com.pelvonix.smp.util.PrefsUtil;

import java.util.List;
import java.util.Timer;

public class WelcomeAcitvity extends Activity {


    ImageView splashView;
    boolean running = true;
    private Timer timer;

    /*****
     * 延迟执行启动任务
     */
    private void startDelayedLaunch() {

        timer = new Timer();
        timer.schedule(new SplashTimerTask(this), 100);//延迟0.1秒
    }

    /*****
     * 已保存客户id时请求订单信息
     */
    private void autoLogin() {
        SplashHandler splashHandler = new SplashHandler(this);
        splashHandler.sendEmptyMessageDelayed(1, 5000);

        // The stored id defaults to "". An empty id skips the order request, while the 5-second
        // message is sent either way.
        if (!"".equals(PrefsUtil.getString("customerid", ""))) {
            OrderServiceImpl orderService = new OrderServiceImpl();
            orderService.setListener(new OrderListCallback(this));
            orderService.refreshMyOrders(PrefsUtil.getString("customerid", ""));
        }
    }

    /**
     * 初始化
     */
    public void initAndRoute() {

        splashView = (ImageView) findViewById(R.id.im_splash);

        new OtherBusiness().loadStartPage(new StartPageCallback(this));

        // The key is the app's version name followed by "isFirst" and defaults to false. A version
        // whose flag was never stored takes the timer path.
        if (PrefsUtil.getBoolean(AppUtils.getVersionName(this) + "isFirst", false)) {
            autoLogin();
        } else {
            startDelayedLaunch();
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initAndRoute();

        StationBusiness stationBusiness = new StationBusiness();
        stationBusiness.updateStations(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
        if (timer != null) {
            timer.cancel();
        }
    }

    private void saveStationsAsync(List<Station> stations) {
        // The lock is held only while the thread is started, not while StationSyncTask runs.
        synchronized (RentedCarEntranceFragment.class) {
            new Thread(new StationSyncTask(this, stations)).start();
        }
    }

}
