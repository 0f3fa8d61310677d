/*
 * Runs the station polling loop that StationBusiness2 starts and stops. Message 1 fetches the list
 * and queues the next 1 after intervalMillis. Message -1 removes the queued 1 and so ends the
 * loop.
 */
package com.pelvonix.smp.business;

import android.os.Handler;
import android.os.Message;

import com.pelvonix.smp.listener.station.OfficialStationCallback;

/**
 * 消息 1 拉取一次车站列表并在间隔后再次拉取，消息 -1 停止轮询
 */
class StationPollHandler extends Handler {
    final StationBusiness2 business;
    final String companyId;
    final OfficialStationCallback callback;
    final long intervalMillis;

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * creates it, which is where each tick runs.
     */
    StationPollHandler(StationBusiness2 business, String companyId, OfficialStationCallback callback, long intervalMillis) {
        this.business = business;
        this.companyId = companyId;
        this.callback = callback;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            business.getStationList(companyId, callback);
            sendEmptyMessageDelayed(1, intervalMillis);
        } else if (msg.what == -1) {
            removeMessages(1);
        }
    }

}
