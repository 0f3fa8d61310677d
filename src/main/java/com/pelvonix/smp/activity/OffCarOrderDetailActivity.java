/*
 * Shows the details of one official-car application that arrives in the intent under
 * selectApplyKey. onCreate loads it, stops if it is missing, fills the views, and then wires the
 * back button. The application's status code picks the label and which pair of timestamps is
 * shown: expected times, real times, or real start to the current time. The pair is split into
 * date and weekday-plus-time text and turned into a length shown as whole days plus hours rounded
 * up.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.util.DateUtil2;

import java.text.ParseException;

public class OffCarOrderDetailActivity extends BaseActivity {

    @BindView(R.id.im_activity_back)//返回
    ImageView imActivityBack;
    @BindView(R.id.tv_activity_title)//标题
    TextView tvActivityTitle;
    @BindView(R.id.iv_order_status)//状态
    ImageView ivOrderStatus;
    @BindView(R.id.tv_get_station_name)//取车站点
    TextView tvGetStationName;
    @BindView(R.id.tv_return_station_name)//还车站点
    TextView tvReturnStationName;
    @BindView(R.id.tv_car_type)//车型
    TextView tvCarType;
    @BindView(R.id.tv_car_license)//车牌号
    TextView tvCarLicense;
    @BindView(R.id.tv_length_day)//时长——天
    TextView tvLengthDay;
    @BindView(R.id.tv_length_hour)//时长——小时
    TextView tvLengthHour;
    @BindView(R.id.tv_getcar_time)//取车时间
    TextView tvGetcarTime;
    @BindView(R.id.tv_getcar_week)//星期时间
    TextView tvGetcarWeek;
    @BindView(R.id.tv_returncar_time)//还车时间
    TextView tvReturncarTime;
    @BindView(R.id.tv_returncar_week)//星期时间
    TextView tvReturncarWeek;
    @BindView(R.id.tv_apply_remark)//申请备注
    TextView tvApplyRemark;
    @BindView(R.id.tv_approve_remark)//审批备注
    TextView tvApproveRemark;
    @BindView(R.id.tv_order_no)//订单编号
    TextView tvOrderNo;
    @BindView(R.id.tv_order_status)//订单状态
    TextView tvOrderStatus;

    /**
     * Set by loadApply; setupViews reads it without a null check, so it must be non-null before
     * setupViews runs.
     */
    Apply apply;
    public static final String selectApplyKey = "select_apply";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_order_detail);
        ButterKnife.bind(this);
        loadApply();
        // finish() inside loadApply does not leave onCreate, so this return is what stops
        // setupViews from dereferencing a null apply.
        if (apply == null) return;
        setupViews();
        initListeners();
    }

    @Override
    public void setupViews() {
        tvActivityTitle.setText("订单详情");
        tvOrderNo.setText(String.valueOf(apply.getId()));
        tvCarLicense.setText(valueOrUnknown(apply.getLicense()));
        tvCarType.setText(valueOrUnknown(apply.getVehicleType()));
        tvGetStationName.setText(valueOrUnknown(apply.getGetStationName()));
        tvReturnStationName.setText(valueOrUnknown(apply.getRetStationName()));

        String getCarDate;
        String returnCarDate;

        String getCarToday;
        String url;

        // Expected times are the starting value, so a status outside 0–3 falls to the default
        // branch and still shows the expected pair.
        String start = apply.getExpectStartTime();
        String end = apply.getExpectEndTime();

        switch (apply.getUseCarStatus()) {
            case 0:
                tvOrderStatus.setText("待取车");

                start = apply.getExpectStartTime();
                end = apply.getExpectEndTime();
                break;
            case 1:
                tvOrderStatus.setText("用车中");

                start = apply.getRealStartTime();
                // While the car is in use there is no real end yet, so the current time is used.
                // It is formatted in the same pattern that the parsing below expects.
                end = DateUtil2.formatDate(DateUtil2.getCurrentDate(), "yyyy-MM-dd HH:mm:ss");
                break;
            case 2:
                tvOrderStatus.setText("已完成");
                ivOrderStatus.setImageResource(R.drawable.icon_order_finish);

                start = apply.getRealStartTime();
                end = apply.getRealEndTime();
                break;
            case 3:
                tvOrderStatus.setText("已取消");

                start = apply.getExpectStartTime();
                end = apply.getExpectEndTime();
                break;
            default:
                break;
        }

        // Each conversion has its own try, so a bad start string does not blank the return fields.
        // On failure the date view shows the raw string and the weekday view is cleared.
        try {
            getCarDate = DateUtil2.convertDateFormat(start, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            tvGetcarTime.setText(getCarDate);
        } catch (ParseException e) {
            e.printStackTrace();
            tvGetcarTime.setText(start);
        }
        try {
            // The weekday text from getWeekDayByFormat is joined with the HH:mm time by a space.
            // Both calls must succeed or the line is cleared.
            url = DateUtil2.getWeekDayByFormat(start, "yyyy-MM-dd HH:mm:ss");
            getCarToday = DateUtil2.convertDateFormat(start, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            tvGetcarWeek.setText(url + " " + getCarToday);
        } catch (ParseException e) {
            e.printStackTrace();
            tvGetcarWeek.setText("");
        }

        try {
            returnCarDate = DateUtil2.convertDateFormat(end, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            tvReturncarTime.setText(returnCarDate);
        } catch (ParseException e) {
            e.printStackTrace();
            tvReturncarTime.setText(end);
        }
        try {
            url = DateUtil2.getWeekDayByFormat(end, "yyyy-MM-dd HH:mm:ss");
            getCarToday = DateUtil2.convertDateFormat(end, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            tvReturncarWeek.setText(url + " " + getCarToday);
        } catch (ParseException e) {
            e.printStackTrace();
            tvReturncarWeek.setText("");
        }
        try {
            // Days are seconds / 86400, and hours are the whole hours of the rest. Any leftover
            // seconds add one hour: for 90061 s, day = 1, the rest is 3661, hour = 1, and 61 s
            // remain, so hour = 2. For 86430 s, the first branch catches the under-a-minute
            // remainder of 30 s, giving 1 day and 1 hour. If either time fails to parse, both
            // length views keep their layout text.
            long seconds = DateUtil2.getSecondsBetween(DateUtil2.parseDate(start, "yyyy-MM-dd HH:mm:ss")
                    , DateUtil2.parseDate(end, "yyyy-MM-dd HH:mm:ss"));
            long day = seconds / (24 * 3600);
            long hour = (seconds - day * 24 * 3600) / 3600;
            if ((seconds % (24 * 3600) % 3600) / 60 < 1 && (seconds % (24 * 3600) % 3600) % 60 > 0) {
                hour++;
            } else if ((seconds - day * 24 * 3600) % 3600 > 0) {
                hour++;
            }
            // Html.fromHtml colours the number and the unit differently within one TextView.
            tvLengthDay.setText(Html.fromHtml("<font color='#fb9b10'>" + day + "</font>" + "<font color='#999999'>天</font>"));
            tvLengthHour.setText(Html.fromHtml("<font color='#fb9b10'>" + hour + "</font>" + "<font color='#999999'>时</font>"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A null or empty description shows " - - ".
        tvApplyRemark.setText(firstNonEmpty(apply.getDescription(), " - - "));

        // The approval remark is only replaced and recoloured when a reply exists; otherwise the
        // layout's own text and colour stay.
        if (!TextUtils.isEmpty(apply.getReplyDesc())) {
            tvApproveRemark.setText(apply.getReplyDesc());
            tvApproveRemark.setTextColor(ContextCompat.getColor(this, R.color.mycouponabout));
        }

    }

    /**
     * Reads the Serializable extra and closes the screen when it is absent; onCreate checks apply
     * itself afterwards.
     */
    private void loadApply() {
        apply = (Apply) getIntent().getSerializableExtra(selectApplyKey);
        if (apply == null) finish();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Only the back image is registered, and the activity itself handles it in onClick.
        imActivityBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_activity_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both show "未知".
     */
    private String valueOrUnknown(String value) {
        return TextUtils.isEmpty(value) ? "未知" : value;
    }

    /**
     * Same test as valueOrUnknown, but the caller chooses the fallback text.
     */
    private String firstNonEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
