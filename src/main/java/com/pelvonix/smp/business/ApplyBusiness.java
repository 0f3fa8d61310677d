/*
 * Builds the application requests for the account and company held in GlobalData: three list
 * queries that differ only in their filter array, a detail query, a submit and a cancel. Each
 * passes currentVehicleId and currentCompany's id and hands the reply to its own callback class.
 * Any exception while a request is built is caught, including a NullPointerException when
 * currentCompany is null. It is reported to the listener as a "-1" error, or as a null apply for
 * the detail query. showTimePicker opens a picker whose choice reaches ApplyTimeCallback through
 * TimeSelectListener.
 */
package com.pelvonix.smp.business;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.pickerview.RangeTimePopupWindow;
import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.apply.ApplyActionListener;
import com.pelvonix.smp.listener.apply.ApplyErrorCallback;
import com.pelvonix.smp.listener.apply.ApplyTimeCallback;
import com.pelvonix.smp.listener.apply.CarGetListener;
import com.pelvonix.smp.listener.apply.DateSelectCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.OfficialcarNetApi;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.ToastUtil;

import java.text.ParseException;
import java.util.Calendar;

public class ApplyBusiness extends GlobalData {

    /**
     * Set by the constructor; showTimePicker uses the Context passed to it rather than this field.
     */
    Activity activity;


    public ApplyBusiness(Activity activity) {
        this.activity = activity;
    }

    /**
     * 首页申请列表,2
     *
     * @param pageIndex 具体页数
     * @param callback  回调
     */
    public void getHomeApplyList2(int pageIndex, ApplyActionListener callback) {
        try {
            // Four comma-separated slots are passed to getApplyList. The home, all and my lists
            // each send a different combination, so editing a slot here changes only what the home
            // list returns.
            String[] filter=new String[]{"0,1","","","2,3"};
            OfficialcarNetApi.getInstance().getApplyList(currentVehicleId, currentCompany.getCompanyId(), pageIndex, filter).enqueue(new HomeApplyListCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            if (App.DEBUG) {
                Log.e("ApplyBusniess", "getHomeApplyList() return " + e.toString());
            }
            if (callback != null) {
                callback.onApplyListLoaded(null, new NetError("-1", "数据加密错误"));
            }
        }
    }

    /**
     * 全部申请列表 2
     *
     * @param pageIndex 具体页数
     * @param callback  回调
     */
    public void getAllApplyList(int pageIndex, ApplyActionListener callback) {
        try {
            // Same four-slot layout as the home list, with the first and third slots filled and
            // the other two left empty.
            String[] filter=new String[]{"0,1,2,3,4","","-1,0,1,2,3",""};
            OfficialcarNetApi.getInstance().getApplyList(currentVehicleId, currentCompany.getCompanyId(), pageIndex, filter).enqueue(new AllApplyListCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            if (App.DEBUG) {
                Log.e("ApplyBusniess", "getHomeApplyList() return " + e.toString());
            }
            if (callback != null) {
                callback.onApplyListLoaded(null, new NetError("-1", "数据加密错误"));
            }
        }
    }

    /**
     * 我的申请列表 2
     *
     * @param pageIndex 具体页数
     * @param callback  回调
     */
    public void getMyApplyList(int pageIndex, ApplyActionListener callback) {

        try {
            // Differs from the getAllApplyList filter only in the first slot.
            String[] filter=new String[]{"0,1","","-1,0,1,2,3",""};
            OfficialcarNetApi.getInstance().getApplyList(currentVehicleId, currentCompany.getCompanyId(), pageIndex, filter).enqueue(new MyApplyListCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            if (App.DEBUG) {
                Log.e("ApplyBusniess", "getHomeApplyList() return " + e.toString());
            }
            if (callback != null) {
                callback.onApplyListLoaded(null, new NetError("-1", "数据加密错误"));
            }
        }
    }

    /**
     * Queries one application by id. An exception while building the request and a failed reply
     * both reach the listener as updateApply(null), so a null apply is the only failure signal.
     */
    public void getApplyDetail2(int applyId, final CarGetListener callback) {
        try {
            OfficialcarNetApi.getInstance().getApplyDetail(currentVehicleId, currentCompany.getCompanyId(), applyId).enqueue(new ApplyDetailCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.updateApply(null);
            }
        }
    }

    /**
     * 发布申请,2
     *
     * @param callback 回调
     */
    public void postApply2(String useReason, String startTime, String endTime, int startTimeStamp, int endTimeStamp, int duration, DateSelectCallback callback) {
        // A null callback stops the submit before any check, with a toast only in debug builds;
        // every later step relies on the callback being non-null.
        if (callback == null) {
            if (App.DEBUG) {
                ToastUtil.show("请先设置控制器");
            }
            return;
        }
        /**
         * 此处验证时间
         */
        long timeInterVal;
        try {
            // Both strings are parsed with the pattern yyyy-MM-dd HH:mm. A gap under 60 shows a
            // toast and sends no request.
            timeInterVal = DateUtil2.getSecondsBetween(DateUtil2.parseDate(startTime, "yyyy-MM-dd HH:mm"), DateUtil2.parseDate(endTime, "yyyy-MM-dd HH:mm"));
            if (App.DEBUG) {
                Log.e("ApplyBusniess", "timeInterVal is " + timeInterVal);
            }
            if (timeInterVal < 60) {
                ToastUtil.show("还车时间应大于取车时间");
                return;
            } else {
                if (App.DEBUG) {
                    Log.e("ApplyBusniess", "postApply() return 时间合法");
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // The reply goes to PostApplyCallback, which hands the listener either the created
            // apply or the error.
            OfficialcarNetApi.getInstance().postApply(currentVehicleId, currentCompany.getCompanyId(), useReason, endTime, startTimeStamp, endTimeStamp, startTime, duration).enqueue(new PostApplyCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onApplySubmitted(null, new NetError("-1", "数据加密错误"));
        }
    }

    /**
     * 撤销申请,2
     *
     * @param id 申请ID
     */
    public void cancelApply2(int id, final ApplyErrorCallback callback) {
        // Success reaches the listener as onError(null) through CancelApplyCallback; a build
        // failure gives a "-1" error instead.
        try {
            OfficialcarNetApi.getInstance().cancelApply(currentVehicleId, currentCompany.getCompanyId(), id).enqueue(new CancelApplyCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new NetError("-1", "数据加密错误"));

            }
        }
    }


    /**
     * 显示时间控件
     *
     * @param cxt
     * @param view     基于哪个View
     * @param timeType 0为用车时间 ，1为还车时间
     */
    public void showTimePicker(Context cxt, View view, int timeType, ApplyTimeCallback callback) {
        // The window is given the current time and a moment 24 hours later.
        Calendar calendar = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.HOUR_OF_DAY, 24);
        RangeTimePopupWindow pw = new RangeTimePopupWindow(cxt, maxDate, calendar);
        // Only timeType 0 and 1 set a title. TimeSelectListener also forwards only these two
        // values, so any other value shows an untitled picker whose choice is dropped.
        if (timeType == 0) {
            pw.setTitle("用车时间");
        } else if (timeType == 1) {
            pw.setTitle("还车时间");
        }
        pw.setPicker();
        pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The listener carries timeType, so the chosen date is routed as either a start or an end
        // time.
        pw.setOnTimeSelectListener(new TimeSelectListener(this, timeType,callback));
    }


}
