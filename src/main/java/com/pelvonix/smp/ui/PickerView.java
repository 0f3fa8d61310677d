/*
 * Vertical wheel picker for a list of strings. The selected item is drawn at the centre, largest
 * and most opaque, and items above and below are spaced LINE_SPACING times minTextSize apart,
 * shrinking and fading with distance. Dragging changes offset, and once it passes half a row the
 * list itself is rotated, so selectedIndex stays fixed while different strings pass through it.
 * Releasing with a non-zero offset starts a ScrollTask on the Timer that sends a message to
 * handler every 10 ms. Touching again or detaching the view cancels that task.
 */
package com.pelvonix.smp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvonix.smp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
    public static final String TAG = "PickerView";

    private List<String> items;
    private int selectedIndex;
    private Paint paint;

    private int viewHeight;
    private int viewWidth;

    private float lastTouchY;

    /**
     * Rows are this many minTextSize apart; SCROLL_FACTOR 2 puts the rotate threshold at half a
     * row.
     */
    public static final float LINE_SPACING = 2.8f;
    public static final float SCROLL_FACTOR = 2;

    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxAlpha = 255;
    private float minAlpha = 120;

    ScrollTask scrollTask;
    private Timer timer;

    private  int textColor = 0x333333;

    private Drawable background = null;

    private ItemSelectedListener listener;

    /**
     * Vertical shift of the whole wheel in pixels, positive downward; drags change it and
     * rotations bring it back toward zero.
     */
    float offset = 0;

    private boolean measured = false;

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    final void notifyItemSelected() {
        if ( listener != null ) {
            listener.onItemSelected( items.get(selectedIndex) );
        }
    }

    public void setItems(List<String> items) {
        this.items = items;

        // Starts in the middle: five items give index 2, so two rows show above and two below.
        selectedIndex = items.size() / 2;
        invalidate();
    }

    public String getSelectedItem() {
        return items.get(selectedIndex);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Moves the first item to the end; because selectedIndex does not change, the item that was
     * below the centre slides into it.
     */
    private void rotateForward() {
        String f = items.get(0);
        items.remove(0);
        items.add(f);
    }

    private void rotateBackward() {
        String b = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, b);
    }

    public PickerView(Context context) {
        super(context);
        initPaint();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // Sizes follow the measured height: at 400 px the centre text is 100 and the smallest text
        // is 50.
        maxTextSize = viewHeight / 4.0f;
        minTextSize = maxTextSize / 2.0f;

        measured  = true;
        invalidate();
    }

    private void initPaint() {
        timer = new Timer();
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setColor( textColor);
        background = getContext().getResources().getDrawable(R.drawable.rect_white_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until sizes are known from the first measure and items are set.
        if ( measured && !items.isEmpty() ) {
            drawCenterItem(canvas);
        }
    }

    /**
     * 绘制中间的item
     * @param canvas
     */
    private void drawCenterItem(Canvas canvas) {

        // At offset 0 the scale is 1, giving maxTextSize and alpha 255; at offset 50 with
        // viewHeight 400 the scale is 0.75, giving size 87.5 and alpha 221.
        float scale = computeScale(viewHeight / 4.0f, offset);
        float textSize = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(textSize);
        paint.setAlpha((int)( minAlpha + scale * ( maxAlpha - minAlpha ) ));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the glyphs vertically on
        // y, instead of putting the baseline there.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText(items.get(selectedIndex), x, baseline, paint);

        // 绘制上方data
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        // 绘制下方data
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }

    }

    /**
     *
     * @param canvas
     * @param gap 与中间item相隔的个数
     * @param direction 方向  -1 为上方 1 为下方
     */
    private void drawItem(Canvas canvas, int gap, int direction) {
        // Distance from the centre: with minTextSize 50 and no drag, the first neighbour is 140 px
        // away, beyond the 100 px scale range, so it draws at size 50 and alpha 120.
        float off = LINE_SPACING * minTextSize * gap + direction * offset;
        float scale = computeScale(viewHeight / 4.0f, off);
        float textSize = minTextSize + (maxTextSize - minTextSize) * scale;
        paint.setTextSize(textSize);
        paint.setAlpha((int)( minAlpha + scale * ( maxAlpha - minAlpha ) ));

        float y = (float) (viewHeight / 2.0 + off * direction);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + direction * gap), (float) (viewWidth / 2.0), baseline, paint);
    }

    /**
     * 计算缩放比例
     * @param max 最大值
     */
    private float computeScale(float max, float current) {
        // Squaring makes the curve the same above and below the centre; any distance past max is
        // clamped to 0.
        float scale = (float) (1 - Math.pow(current / max, 2));
        return scale < 0 ? 0 : scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch ( event.getActionMasked() ) {
            case MotionEvent.ACTION_DOWN: {
                onTouchDown(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                onTouchUp(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                onTouchMove(event);
                break;
            }
        }
        // Returning true keeps MOVE and UP events coming to this view after the DOWN.
        return true;
    }

    // 接收滚动定时任务的消息
    Handler handler = new PickerScrollHandler(this);

    // 处理用户按下事件
    private void onTouchDown(MotionEvent event) {
        // A new touch stops any running scroll so it cannot fight the drag.
        if ( scrollTask != null ) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }
    // 处理用户拖动事件
    private void onTouchMove(MotionEvent event) {

        // 拖动超过半个行距时循环移动数据
        offset += event.getY() - lastTouchY;
        // With minTextSize 50 the threshold is 70: an offset of 75 moves the last item to the
        // front and leaves offset at -65.
        if (offset > minTextSize * LINE_SPACING / SCROLL_FACTOR) {
            rotateBackward();
            offset -= minTextSize * LINE_SPACING;
        } else if (offset < -LINE_SPACING * minTextSize / SCROLL_FACTOR) {
            rotateForward();
            offset += minTextSize * LINE_SPACING;
        }
        lastTouchY = event.getY();

        invalidate();
    }

    private void onTouchUp(MotionEvent event) {

        float absoluteOffset = Math.abs(offset);
        // A release with no net drag resets offset and starts no scroll.
        if ( absoluteOffset < 0.0001 ) { // 不触发滚屏操作
            offset = 0;
        } else {
            if ( scrollTask != null ) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new ScrollTask(handler);
            // The timer is rebuilt here if onDetachedFromWindow cancelled and cleared it.
            if ( timer == null ) {
                timer = new Timer();
            }
            timer.schedule(scrollTask, 0, 10);
        }

    }

    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {

            // Runs on the Timer thread and only hands an empty message to handler.
            handler.sendMessage( handler.obtainMessage() );
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both the task and the Timer when the view leaves the window.
        if ( scrollTask != null ) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if ( timer != null ) {
            timer.cancel();
            timer = null;
        }
    }

    public interface ItemSelectedListener {
        void onItemSelected(String item);
    }
}
