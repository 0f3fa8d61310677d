/*
 * Fills each row of a car-use application list from an Apply: plate, business type, start time,
 * and two status labels derived from status and useCarStatus. For applications that are pending,
 * or approved but not yet in use, the remind and cancel views are wired to this adapter's onClick,
 * and the Apply is stored in each view's tag. Cancelling opens a confirm dialog. Its
 * CancelConfirmListener asks the ApplyBusiness presenter to cancel and passes this adapter as the
 * error callback. Network errors then go to the ApplyErrorListener given at construction, if one
 * was given.
 */
package com.pelvonix.smp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.business.ApplyBusiness;
import com.pelvonix.smp.listener.apply.ApplyErrorCallback;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.ConfirmDialog;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 租车申请adapter
 */

public class ApplyAdapter extends ListBaseAdapter<Apply> implements View.OnClickListener , ApplyErrorCallback {


    /**
     * CancelConfirmListener reads this field directly to send the cancel request.
     */
    ApplyBusiness presenter;
    /**
     * May be null, in which case onError drops the error.
     */
    private ApplyErrorListener listener;

    public ApplyAdapter(Context context, List<Apply> items, int layoutId, ApplyErrorListener listener) {
        super(context, items, layoutId);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.presenter=new ApplyBusiness((Activity)context);
        this.listener=listener;
    }

    /**
     * item的赋值
     */
    @Override
    protected void bindView(ItemViewHolder holder, Apply apply, int position) {
        TextView license = (TextView) holder.findView(R.id.tv_car_license);
        TextView buisnesstype = (TextView) holder.findView(R.id.tv_business_type);
        LinearLayout doaction = (LinearLayout) holder.findView(R.id.ll_item_doaction);
        TextView state = (TextView) holder.findView(R.id.tv_item_state);
        TextView remind = (TextView) holder.findView(R.id.tv_item_remind);
        TextView cancel = (TextView) holder.findView(R.id.tv_item_cancel);
        TextView tv_car_state= (TextView) holder.findView(R.id.tv_car_state);

        // Together these three codes decide which actions and labels a row shows.
        int bType = apply.getBusinessType();
        int status = apply.getStatus();
        int useCarStatus = apply.getUseCarStatus();
        //申请已提交
        if (status == 0) {
            //可执行操作
            doaction.setVisibility(View.VISIBLE);
            // Pending (status 0) offers both remind and cancel.
            remind.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);

            //赋值
            remind.setOnClickListener(this);
            // The tag hands this row's Apply to onClick, which reads it back with getTag.
            remind.setTag(apply);
            holder.setText(R.id.tv_item_remind, "提醒", R.color.appthem);
            cancel.setOnClickListener(this);
            cancel.setTag(apply);
            state.setText("待审批");
            state.setTextColor(context.getResources().getColor(R.color.red));
            //申请通过
        } else if (status == 1 && useCarStatus == 0) {

            //可执行操作
            doaction.setVisibility(View.VISIBLE);
            // Approved but not started (status 1, useCarStatus 0) offers only cancel; INVISIBLE
            // keeps remind's space in the layout.
            remind.setVisibility(View.INVISIBLE);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(this);
            cancel.setTag(apply);
            state.setText("待用车");
            state.setTextColor(context.getResources().getColor(R.color.appthem));

            //不可执行操作
        } else if (status ==1 && useCarStatus == 1) {
            // While the car is in use, no actions are offered. Status combinations not listed here
            // offer no actions and show no state text.
            doaction.setVisibility(View.INVISIBLE);
            state.setText("用车中");
            state.setTextColor(context.getResources().getColor(R.color.appthem));
        } else {
            // Tags are cleared so a reused row view does not keep an earlier row's Apply.
            doaction.setVisibility(View.INVISIBLE);
            remind.setTag(null);
            cancel.setTag(null);
            state.setText("");
        }

        // This label depends only on useCarStatus, covering -1 through 4; any other value leaves
        // the text the view already had.
        switch (useCarStatus){
            case 2:
                tv_car_state.setText("已完成");
                break;
            case 3:
                tv_car_state.setText("已取消");
                break;
            case -1:
                tv_car_state.setText("待审核");
                break;
            case 1:
                tv_car_state.setText("用车中");
                break;
            case 4:
                tv_car_state.setText("已废弃");
                break;
            case 0:
                tv_car_state.setText("待用车");
                break;

        }


        license.setText(apply.getLicense());
        // Type 1 shows the time-share label; 0 and every other value show the official-use label.
        switch (bType){
            case 0:
                buisnesstype.setText("公务用车");
            break;
            case 1:
                buisnesstype.setText("分时租赁");
            break;
            default:
                buisnesstype.setText("公务用车");
        }
        try {
            String begintime = apply.getExpectStartTime();

            // Parses with seconds and formats without them, so a time of 08:30:15 shows as 08:30.
            Date date = DateUtil2.parseDate(begintime, "yyyy-MM-dd HH:mm:ss");
            String s = DateUtil2.formatDate(date, "yyyy-MM-dd HH:mm");
            holder.setText(R.id.tv_begin_time, s);
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the raw string is shown unchanged.
            holder.setText(R.id.tv_begin_time, apply.getExpectStartTime());
        }
    }

    /**
     * Handles the remind and cancel views of every row. Remind only shows a toast and sends no
     * request.
     */
    @Override
    public void onClick(View v) {
        // The tag was set in bindView for the remind and cancel views.
        Apply apply = (Apply) v.getTag();
        switch (v.getId()) {
            case R.id.tv_item_remind:
                ToastUtil.show("已经提醒");
            break;
            case R.id.tv_item_cancel:
                // A new dialog is built per click, and confirming runs CancelConfirmListener for
                // this row's Apply.
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setConfirmText("确定");
                dialog.setCancelText("取消");
                dialog.setConfirmListener(new CancelConfirmListener(this, apply));
                dialog.show(v, "您是否确定取消订单？");
            break;
        }
    }

    /**
     * Receives errors from cancel requests that were sent with this adapter as the callback.
     */
    @Override
    public void onError(NetError error) {
        if(listener != null){
            listener.onError(error);
        }
    }

    /**
     * Implemented by whoever hosts the list, to receive those network errors.
     */
    public interface ApplyErrorListener{

        void onError(NetError error);
    }

}
