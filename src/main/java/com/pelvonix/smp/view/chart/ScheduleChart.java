/*
 * Draws a one-line timeline of schedule bars: the caller's own schedules, the other schedules, and
 * their overlaps on top, each in its own colour. Every bar is placed by its distance in seconds
 * from the day-start value that DateUtil2 returns. That distance is scaled so that windowSeconds
 * (two days) spans scalePx dp. onDraw recomputes the overlap list on every pass, comparing each
 * own schedule against the first other schedule only. It then draws those overlaps with HH:mm
 * labels for their start and end. All drawing shares one Paint, whose style, colour and text size
 * are reset before each use.
 */
package com.pelvonix.smp.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.pelvonix.smp.R;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.DensityUtils;
import com.pelvonix.smp.model.OfficialCarSchedule;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @desc: 用于展示行程信息的自定义控件
 */

public class ScheduleChart extends View {

    // 默认缩放比例为 300dp = 2天
    private final long windowSeconds = 2 * 24 * 60 * 60;
    /**
     * These are colour resource ids, not colour values; drawBars and drawTimeLabels resolve them
     * through ContextCompat.getColor on every draw.
     */
    private final int primaryColor = R.color.appthem;
    private final int blueColor = R.color.blue;
    private final int couponColor = R.color.mycouponabout;

    /**
     * Bar thickness in dp; each bar is centred vertically in the view, and the end-time label sits
     * just above it.
     */
    private int barHeightDp = 8;
    /**
     * Despite the name, toPx treats this as dp per windowSeconds and converts it with dpToPx.
     */
    private int scalePx = 300;

    private List<OfficialCarSchedule> ownSchedules = new ArrayList<>();
    private List<OfficialCarSchedule> otherSchedules = new ArrayList<>();
    /**
     * Rebuilt from scratch by computeOverlaps on every onDraw, so anything put here through the
     * setter is cleared at the next draw.
     */
    private List<OfficialCarSchedule> overlapSchedules = new ArrayList<>();

    /**
     * Shared by every bar and label; the text size set in drawTimeLabels stays on it for later
     * draws.
     */
    private Paint paint = new Paint();

    public ScheduleChart(Context context) {
        this(context, null);
    }

    public ScheduleChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw order is the layer order: other bars paint over own bars, and overlap bars paint
        // over both.
        drawBars(canvas, ownSchedules, primaryColor);
        drawBars(canvas, otherSchedules, blueColor);
        computeOverlaps();
        // Labels are drawn only for overlaps; with no other schedules or no own schedules nothing
        // extra is drawn.
        if (overlapSchedules.size() > 0) {
            drawBars(canvas, overlapSchedules, couponColor);
            drawTimeLabels(canvas, overlapSchedules, R.color.textcolor_info, 10);
        }
    }

    /**
     * Draws one filled rectangle per schedule, spanning its start to end time on the x axis and a
     * barHeightDp band around the vertical centre.
     */
    private void drawBars(Canvas canvas, List<OfficialCarSchedule> schedules, int colorId) {
        long dayStart;
        try {
            // The origin is in seconds; if DateUtil2 fails to parse, the origin falls back to the
            // current moment, which shifts every bar left.
            dayStart = DateUtil2.toDayMillis(DateUtil2.getCurrentDate()) / 1000;
        } catch (ParseException e) {
            dayStart = System.currentTimeMillis() / 1000;
            e.printStackTrace();
        }
        for (OfficialCarSchedule s : schedules) {
            // Times are millis, so dividing by 1000 matches the origin's unit; a schedule starting
            // before the origin gets a negative x and is drawn off the left edge.
            float startX = toPx(s.getStartTime() / 1000 - dayStart);
            float endX = toPx(s.getEndTime() / 1000 - dayStart);
            float startY = (float) (getHeight() * 0.5 - DensityUtils.dpToPx(getContext(), barHeightDp) * 0.5);
            float endY = (float) (getHeight() * 0.5 + DensityUtils.dpToPx(getContext(), barHeightDp) * 0.5);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(getContext(), colorId));
            canvas.drawRect(startX, startY, endX, endY, paint);
        }
    }

    /**
     * For each schedule, the start time is drawn with its baseline at the bottom of the view, and
     * the end time is drawn 2 px above the bar's top edge.
     */
    private void drawTimeLabels(Canvas canvas, List<OfficialCarSchedule> schedules, int colorId, int textSizeSp) {
        long dayStart;
        try {
            dayStart = DateUtil2.toDayMillis(DateUtil2.getCurrentDate()) / 1000;
        } catch (ParseException e) {
            dayStart = System.currentTimeMillis() / 1000;
            e.printStackTrace();
        }
        for (OfficialCarSchedule s : schedules) {
            float startX = toPx(s.getStartTime() / 1000 - dayStart);
            String startTime = DateUtil2.formatDate(new Date(s.getStartTime()), "HH:mm");
            float endX = toPx(s.getEndTime() / 1000 - dayStart);
            String endTime = DateUtil2.formatDate(new Date(s.getEndTime()), "HH:mm");
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(getContext(), colorId));
            paint.setTextSize(DensityUtils.spToPx(getContext(), textSizeSp));
            Rect rect = new Rect();
            paint.getTextBounds(startTime, 0, startTime.length(), rect);
            // Only the start label is measured; its half-width is used to centre both labels,
            // since both use the same HH:mm format.
            int xOffset = rect.width() / 2;
            canvas.drawText(startTime, startX - xOffset, getHeight(), paint);
            canvas.drawText(endTime, endX - xOffset, (float) (getHeight() * 0.5 - DensityUtils.dpToPx(getContext(), barHeightDp) * 0.5) - 2, paint);
        }
    }

    /**
     * Integer arithmetic happens before the float assignment, so the dp value is truncated: 21600
     * s (6 h) gives 300*21600/172800 = 37 (not 37.5), then dpToPx(37).
     */
    private int toPx(long seconds) {
        float x = scalePx * seconds / windowSeconds;
        return DensityUtils.dpToPx(getContext(), x);
    }

    /**
     * Each own schedule yields at most one overlap piece, because the four conditions exclude one
     * another. For self [10,20]: other [12,18] gives other itself; [5,15] gives [10,15]; [15,25]
     * gives [15,20]; [5,25] gives self. Intervals that only touch, such as [5,10] or [20,25], add
     * nothing.
     */
    private void computeOverlaps() {
        overlapSchedules.clear();
        if (ownSchedules == null || ownSchedules.size() == 0 || otherSchedules == null || otherSchedules.size() == 0) {
            return;
        }
        // Only the first other schedule is compared; later entries in otherSchedules never produce
        // overlaps.
        OfficialCarSchedule other = otherSchedules.get(0);
        for (OfficialCarSchedule self : ownSchedules) {
            // 完全相交 other位于self中间 取other
            if (other.getStartTime() >= self.getStartTime() && other.getEndTime() <= self.getEndTime()) {
                overlapSchedules.add(other);
            }
            // 部分相交 other左窄 取[self.begin, other.end]
            if (other.getStartTime() < self.getStartTime() && other.getEndTime() > self.getStartTime() && other.getEndTime() <= self.getEndTime()) {
                // Partial overlaps create new OfficialCarSchedule objects, while the
                // full-containment cases add the existing instances themselves.
                overlapSchedules.add(new OfficialCarSchedule(self.getStartTime(), other.getEndTime()));
            }
            // 部分相交 other有窄 取[other.begin, self.end]
            if (other.getEndTime() > self.getEndTime() && other.getStartTime() >= self.getStartTime() && other.getStartTime() < self.getEndTime()) {
                overlapSchedules.add(new OfficialCarSchedule(other.getStartTime(), self.getEndTime()));
            }
            // other完全包住self
            if (other.getStartTime() < self.getStartTime() && other.getEndTime() > self.getEndTime()) {
                overlapSchedules.add(self);
            }
        }
    }

    public List<OfficialCarSchedule> getOwnSchedules() {
        return ownSchedules;
    }

    /**
     * The list is used by reference, and the setter requests no redraw; the change shows at the
     * next onDraw.
     */
    public void setOwnSchedules(List<OfficialCarSchedule> ownSchedules) {
        this.ownSchedules = ownSchedules;
    }

    public List<OfficialCarSchedule> getOtherSchedules() {
        return otherSchedules;
    }

    public void setOtherSchedules(List<OfficialCarSchedule> otherSchedules) {
        this.otherSchedules = otherSchedules;
    }

    public List<OfficialCarSchedule> getOverlapSchedules() {
        return overlapSchedules;
    }

    public void setOverlapSchedules(List<OfficialCarSchedule> overlapSchedules) {
        this.overlapSchedules = overlapSchedules;
    }
}
