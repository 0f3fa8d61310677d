/*
 * Binds a detailed row for one Apply. It covers the approval status with a color, the business
 * type, the car-use status, the car and station details, remarks, the approval info, and the
 * apply, start and end times. The approval status and the use status are separate codes, and each
 * is mapped by its own switch with "未知" as the fallback. Text fields that are null or empty show a
 * placeholder through the two helpers at the bottom. A collapsible detail block is shown or hidden
 * from the model's selected flag, so that flag has to be set and the list refreshed for a row to
 * expand.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.util.DateUtil2;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ApplyListAdapter extends ListBaseAdapter<Apply> {

    public ApplyListAdapter(Context context, List<Apply> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(ItemViewHolder holder, Apply model, final int position) {
        // The row's Apply is read from the base class's items list by position rather than taken
        // from the model argument. The two should refer to the same entry for a given position.
        Apply apply = items.get(position);
        int status = apply.getStatus();
        int businessType = apply.getBusinessType();
        int useCarStatus = apply.getUseCarStatus();
        String startTime = apply.getExpectStartTime();
        String endTime = apply.getExpectEndTime();
        // Pending and agreed approvals (0 and 1) use the highlight color. Cancelled, rejected,
        // discarded and unknown statuses share the muted explanation color.
        switch (status) {
            case 0:
                holder.setText(R.id.tv_item_state, "待审批", R.color.mycouponabout);
                break;
            case 1:
                holder.setText(R.id.tv_item_state, "已同意", R.color.mycouponabout);
                break;
            case 2:
                holder.setText(R.id.tv_item_state, "已取消", R.color.textcolor_explain);
                break;
            case 3:
                holder.setText(R.id.tv_item_state, "已驳回", R.color.textcolor_explain);
                break;
            case 4:
                holder.setText(R.id.tv_item_state, "已废弃", R.color.textcolor_explain);
                break;
            default:
                holder.setText(R.id.tv_item_state, "未知", R.color.textcolor_explain);
                break;
        }

        switch (businessType) {
            case 0:
                holder.setText(R.id.tv_item_business_type, "公务用车");
                break;
            case 1:
                holder.setText(R.id.tv_item_business_type, "分时租赁");
                break;
            default:
                holder.setText(R.id.tv_item_business_type, "未知");
                break;
        }
        // The use status only chooses the endTime used further down. The start time cell reads the
        // expected start directly, so the startTime set here does not reach the screen.
        switch (useCarStatus) {
            case -1:
                holder.setText(R.id.tv_item_car_status, "待审核");
                startTime = apply.getExpectStartTime(); //预计开始时间
                endTime = apply.getExpectEndTime();    //预计结束时间
                break;
            case 0:
                holder.setText(R.id.tv_item_car_status, "待取车");
                startTime = apply.getExpectStartTime(); //预计开始时间
                endTime = apply.getExpectEndTime();    //预计结束时间
                break;
            case 1:
                holder.setText(R.id.tv_item_car_status, "用车中");
                startTime = apply.getRealStartTime();//实际开始时间
                // While the car is in use, the end is the current date-time string from DateUtil2.
                // It must match the "yyyy-MM-dd HH:mm:ss" pattern parsed below, or the cell falls
                // back to the expected end.
                endTime = DateUtil2.getCurrentDateTimeString();               //当前时间
                break;
            case 2:
                holder.setText(R.id.tv_item_car_status, "已完成");
                startTime = apply.getRealStartTime();//实际开始时间
                endTime = apply.getRealEndTime();//实际结束时间
                break;
            case 3:
                holder.setText(R.id.tv_item_car_status, "已取消");
                startTime = apply.getExpectStartTime(); //预计开始时间
                endTime = apply.getExpectEndTime();    //预计结束时间
                break;
            default:
                holder.setText(R.id.tv_item_car_status, "未知");
                startTime = apply.getExpectStartTime(); //预计开始时间
                endTime = apply.getExpectEndTime();    //预计结束时间
                break;

        }
        holder.setText(R.id.tv_license, valueOrUnknown(apply.getLicense()));
        holder.setText(R.id.tv_car_type, valueOrUnknown(apply.getVehicleType())); //车辆类型
        holder.setText(R.id.tv_start_station_name, valueOrUnknown(apply.getGetStationName())); //取车网点名称
        holder.setText(R.id.tv_end_station_name, valueOrUnknown(apply.getRetStationName()));  //还车网点名称

        // Marking the TextView selected is what lets a marquee-ellipsized TextView scroll, so long
        // addresses can move instead of being cut.
        TextView tvStartStationAddress = (TextView) holder.findView(R.id.tv_start_station_address);
        tvStartStationAddress.setSelected(true);
        tvStartStationAddress.setText(valueOrUnknown(apply.getGetStationAddress()));  //取车网点地址

        TextView tvEndStationAddress = (TextView) holder.findView(R.id.tv_end_station_address);
        tvEndStationAddress.setSelected(true);
        tvEndStationAddress.setText(valueOrUnknown(apply.getRetStationAddress()));  //还车网点地址
        holder.setText(R.id.tv_apply_remark, valueOrDefault(apply.getDescription(), "暂无"));

        LinearLayout ll_approve_remark = (LinearLayout) holder.findView(R.id.ll_approve_remark);
        LinearLayout ll_approve_time = (LinearLayout) holder.findView(R.id.ll_approve_time);
        // Approval remark and time rows exist only once the application has left the pending state
        // (status 0). Both visibility branches are set because row views are reused between
        // positions.
        if (status == 0) {
            ll_approve_remark.setVisibility(View.GONE);
            ll_approve_time.setVisibility(View.GONE);
        } else {
            ll_approve_remark.setVisibility(View.VISIBLE);
            ll_approve_time.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_approve_remark, valueOrDefault(apply.getReplyDesc(), "暂无"));
        holder.setText(R.id.tv_approve_time, valueOrDefault(apply.getPassTime(), "暂无"));
        // Shows the apply time as MM-dd HH:mm, dropping year and seconds. If it does not
        // parse, the raw apply time is shown instead.
        try {
            Date date = DateUtil2.parseDate(apply.getApplyTime(), "yyyy-MM-dd HH:mm:ss");
            holder.setText(R.id.tv_apply_time, DateUtil2.formatDate(date, "MM-dd HH:mm"));//申请时间
        } catch (ParseException e) {
            e.printStackTrace();
            holder.setText(R.id.tv_apply_time, apply.getApplyTime()); //申请时间
        }
        try {
            // Shows the expected start trimmed to minutes. If it cannot be parsed, the raw string
            // is shown.
            Date date = DateUtil2.parseDate(apply.getExpectStartTime(), "yyyy-MM-dd HH:mm:ss");
            holder.setText(R.id.tv_start_time, DateUtil2.formatDate(date, "yyyy-MM-dd HH:mm"));//用车开始时间
        } catch (ParseException e) {
            e.printStackTrace();
            holder.setText(R.id.tv_start_time, apply.getExpectStartTime());    //预计开始时间
        }
        try {
            // endTime comes from the use-status switch above. A parse failure still falls back to
            // the raw expected end, not to endTime.
            Date date = DateUtil2.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
            holder.setText(R.id.tv_end_time, DateUtil2.formatDate(date, "yyyy-MM-dd HH:mm"));//用车结束时间
        } catch (ParseException e) {
            e.printStackTrace();
            holder.setText(R.id.tv_end_time, apply.getExpectEndTime());    //预计结束时间
        }
        LinearLayout ll_detail=(LinearLayout) holder.findView(R.id.ll_detail);
        // Both branches are needed because a reused row could otherwise keep another item's
        // expanded state.
        if(apply.isSelected()){
            ll_detail.setVisibility(View.VISIBLE);
        }else{
            ll_detail.setVisibility(View.GONE);
        }
    }
    /**
     * TextUtils.isEmpty treats null and "" alike, so either one yields the default. For example, a
     * null description becomes "暂无".
     */
    private String valueOrDefault(String source , String defaultValue) {
        return TextUtils.isEmpty(source) ? defaultValue : source;
    }

    private String valueOrUnknown(String source) {
        return valueOrDefault(source, "未知");
    }

}
