/*
 * Timer task that waits one more second on the timer thread, then opens GuideActivity and finishes
 * the welcome activity; an interrupt during the wait skips the navigation.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final WelcomeAcitvity activity;


    SplashTimerTask(final WelcomeAcitvity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            Intent it = new Intent(activity, GuideActivity.class);
            activity.startActivity(it);
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
