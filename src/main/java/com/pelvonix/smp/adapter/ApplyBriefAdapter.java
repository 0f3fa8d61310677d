/*
 * Fills one list row per Apply in a short form: a business-type label, a car-use status label, the
 * pick-up and return station names, and a start and end time shown to the minute. The use status
 * picks which pair of times is shown. Expected times are used while waiting for review or pickup,
 * after cancelling, and for unknown codes. While the car is in use, the real start is paired with
 * the current time. Once finished, the real start and end are shown.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;

import com.pelvonix.smp.R;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.util.DateUtil2;

import java.text.ParseException;
import java.util.List;

public class ApplyBriefAdapter extends ListBaseAdapter<Apply> {

    public ApplyBriefAdapter(Context context, List<Apply> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(ItemViewHolder holder, Apply model, final int position) {
        Apply apply = model;
        int businessType = apply.getBusinessType();
        int useCarStatus = apply.getUseCarStatus();
        String startTime;
        String endTime;

        // Any business type other than 1 falls back to the same label as 0, so unknown codes never
        // show a separate label here.
        switch (businessType) {
            case 0:
                holder.setText(R.id.tv_business_type, "公务用车");
                break;
            case 1:
                holder.setText(R.id.tv_business_type, "分时租赁");
                break;
            default:
                holder.setText(R.id.tv_business_type, "公务用车");
                break;
        }
        // Each branch must assign both startTime and endTime, because the conversions below read
        // them and Java requires them to be definitely assigned.
        switch (useCarStatus) {
            case -1:
                holder.setText(R.id.tv_car_state, "待审核");
                startTime = apply.getExpectStartTime(); //预计开始时间
                endTime = apply.getExpectEndTime();    //预计结束时间
                break;
            case 0:
                holder.setText(R.id.tv_car_state, "待取车");
                startTime = apply.getExpectStartTime(); //预计开始时间
                endTime = apply.getExpectEndTime();    //预计结束时间
                break;
            case 1:
                holder.setText(R.id.tv_car_state, "用车中");
                startTime = apply.getRealStartTime();//实际开始时间
                // While the car is in use, there is no end time yet, so "now" is formatted in the
                // same seconds pattern the conversion below parses, and it is then cut to minutes
                // like a stored time.
                endTime = DateUtil2.formatDate(DateUtil2.getCurrentDate(),"yyyy-MM-dd HH:mm:ss");               //当前时间
                break;
            case 2:
                holder.setText(R.id.tv_car_state, "已完成");
                startTime = apply.getRealStartTime();//实际开始时间
                endTime = apply.getRealEndTime();//实际结束时间
                break;
            case 3:
                holder.setText(R.id.tv_car_state, "已取消");
                startTime = apply.getExpectStartTime(); //预计开始时间
                endTime = apply.getExpectEndTime();    //预计结束时间
                break;
            default:
                holder.setText(R.id.tv_car_state, "未知");
                startTime = apply.getExpectStartTime(); //预计开始时间
                endTime = apply.getExpectEndTime();    //预计结束时间
                break;

        }
        holder.setText(R.id.tv_start_station_name, apply.getGetStationName()); //取车网点名称
        holder.setText(R.id.tv_end_station_name, apply.getRetStationName());  //还车网点名称
        // The conversion parses the full seconds pattern and re-emits it without seconds. On
        // ParseException, the cell shows the raw expected start, not the value chosen above.
        try {
            holder.setText(R.id.tv_start_time, DateUtil2.convertDateFormat(startTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm"));//取车时间
        } catch (ParseException e) {
            e.printStackTrace();
            holder.setText(R.id.tv_start_time, apply.getExpectStartTime());
        }
        // The fallback on a parse failure is the raw expected end, whichever status chose endTime.
        try {
            holder.setText(R.id.tv_end_time, DateUtil2.convertDateFormat(endTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm"));//用车结束时间
        } catch (ParseException e) {
            e.printStackTrace();
            holder.setText(R.id.tv_end_time, apply.getExpectEndTime());
        }
    }


}
