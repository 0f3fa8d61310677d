/*
 * Builds explicit intents for order screens: OrderSelecterActivity started either from a route or
 * from a station, each with CITY_NAME, and OrderExpenDetail_Activity with an order detail under
 * "data". None of them waits for a result.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.content.Intent;

import com.pelvonix.smp.activity.OrderExpenDetail_Activity;
import com.pelvonix.smp.activity.OrderSelecterActivity;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.entity.UserwayEntity;

public class OrderIntentServer {
    /**
     * Opens OrderSelecterActivity with the route's pick-up station under "MARK_INFO", as
     * startOderActivity does, and both send CITY_NAME.
     */
    public void statOrderActivity(Activity activity,UserwayEntity userwayEntity,String cityName){
    Intent orderSelecterActivity =new Intent(activity, OrderSelecterActivity.class);
        // The route's pick-up station goes under OrderSelecterActivity.STATION_EXTRA_KEY.
        orderSelecterActivity.putExtra(OrderSelecterActivity.STATION_EXTRA_KEY, userwayEntity.getGetStation());
        orderSelecterActivity.putExtra("CITY_NAME", cityName);
        activity.startActivity(orderSelecterActivity);
    }



    public void startOderActivity(Activity activity,Station MARK_INFO,String cityname){
        Intent intent = new Intent(activity, OrderSelecterActivity.class);
        // Uses the same "MARK_INFO" key that station markers carry in their extra bundle.
        intent.putExtra("MARK_INFO", MARK_INFO);
        intent.putExtra("CITY_NAME", cityname);
        activity.startActivity(intent);
    }

    public void startOrderExpenseActivity(Activity activity, OrderDetailBody orderDetailBody){
        Intent OrderExpenDetail_Activity = new Intent(activity, OrderExpenDetail_Activity.class);
        // The detail is passed under "data", so OrderExpenDetail_Activity must read that key.
        OrderExpenDetail_Activity.putExtra("data",orderDetailBody);
        activity.startActivity(OrderExpenDetail_Activity);
    }


}
