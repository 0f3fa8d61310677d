/*
 * A RadioButton that draws its own content in place of the standard button drawing. When both
 * image attributes are set, it draws an image centred horizontally 10 px from the top with the
 * text below it. Otherwise it centres the text in the view and, when checked, adds an underline
 * bar. readAttributes fills the images, colours and text, onMeasure records the size and builds
 * the image bounds, and onDraw picks the checked or unchecked colour, image and bounds. Only the
 * constructors taking an AttributeSet read attributes and create the Paint; with the one-argument
 * constructor text stays null, so nothing is drawn.
 */
package com.pelvonix.smp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.pelvonix.smp.R;
import com.pelvonix.smp.util.DensityUtils;

/**
 * 绘制图片、文本及下划线
 */
public class ImageRadioButton extends RadioButton
{

    private final String TAG = "SimpleRadioButton";

    /**
     * Size taken from the latest measure specs; both are zero until the first onMeasure, and
     * onDraw centres everything against them.
     */
    int viewHeight;
    int viewWidth;

    /**
     * Resource ids default to 1 when the attribute is absent, and onMeasure treats 1 as no image.
     */
    private int checkedImageRes;
    private int uncheckedImageRes;
    private int checkedColor;
    private int uncheckedColor;
    private String text;

    Paint paint;

    /**
     * Set only in onMeasure when both image ids differ from 1; while they are null, onDraw uses
     * the text-only layout.
     */
    Rect checkedBounds = null;
    Rect uncheckedBounds = null;

    /**
     * onDraw casts this to Activity for DensityUtils.spToPx, so the view must be created with an
     * Activity context or drawing throws ClassCastException.
     */
    Context context;

    public ImageRadioButton(Context context)
    {
        super(context);
        this.context = context;
    }

    public ImageRadioButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        initPaint();
    }

    public ImageRadioButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context, attrs);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sizes come from the specs themselves rather than the measured result, so they are the
        // spec's size whatever its mode.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (checkedImageRes != 1 && uncheckedImageRes != 1)
        {
            int[] size_check = getBitmapSize(checkedImageRes);
            // Example: in a 120 px wide view, a 48×48 image gives left (120−48)/2 = 36, top 10,
            // right 84 and bottom 58.
            checkedBounds = new Rect((viewWidth - size_check[0]) / 2, 10,
                    (viewWidth - size_check[0]) / 2 + size_check[0], 10
                            + size_check[1]);

            int[] size_uncheck = getBitmapSize(uncheckedImageRes);
            uncheckedBounds = new Rect((viewWidth - size_uncheck[0]) / 2, 10,
                    (viewWidth - size_uncheck[0]) / 2 + size_uncheck[0], 10
                            + size_uncheck[1]);
        }
    }

    public void readAttributes(Context context, AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SimpleRadioButton);

        // Indices are positions in the SimpleRadioButton styleable: 0 checked image, 1 unchecked
        // image, 2 text, 3 checked colour, 4 unchecked colour; both colours default to
        // textcolor_explain.
        checkedImageRes = a.getResourceId(0, 1);
        uncheckedImageRes = a.getResourceId(1, 1);
        checkedColor = a.getColor(3, getResources().getColor(
                R.color.textcolor_explain));
        uncheckedColor = a.getColor(4, getResources().getColor(
                R.color.textcolor_explain));

        text = a.getString(2);
    }

    private void initPaint()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // super.onDraw is never called, so the RadioButton's own drawing is replaced entirely.
        if (text != null)
        {
            if (isChecked())
            {
                paint.setColor(checkedColor);
                if (checkedBounds != null)
                {
                    // In the image layout the text is 9 sp, centred horizontally, with its
                    // baseline 28 px below the image's bottom.
                    paint.setTextSize(DensityUtils.spToPx((Activity) context,
                            9));
                    float textWidth = paint.measureText(text);
                    // The bitmap is decoded from resources again on every draw.
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    checkedImageRes), checkedBounds.left,
                            checkedBounds.top, paint);
                    // 设置文本居中
                    canvas.drawText(text, (int) (viewWidth - textWidth) / 2,
                            checkedBounds.bottom + 28, paint);
                } else
                {
                    // In the text-only layout the text is 14 sp with its baseline at half the view
                    // height.
                    paint.setTextSize(DensityUtils.spToPx((Activity) context,
                            14));
                    float textWidth = paint.measureText(text);
                    canvas.drawText(text, (int) (viewWidth - textWidth) / 2,
                            viewHeight / 2, paint);
                    // The bar is 5 px tall, starts 10 px below the baseline and extends 15 px past
                    // each end of the text. For text 60 wide in a 200 px view, it runs from x 55
                    // to 145.
                    Rect rect = new Rect(
                            (int) (viewWidth - textWidth) / 2 - 15,
                            viewHeight / 2 + 10,
                            (int) (textWidth + (viewWidth - textWidth) / 2.0F + 15.0F),
                            viewHeight / 2 + 15);
                    canvas.drawRect(rect, paint);
                }
            } else
            {
                // The unchecked state mirrors the checked one, except that the text-only layout
                // draws no underline.
                paint.setColor(uncheckedColor);
                if (uncheckedBounds != null)
                {
                    paint.setTextSize(DensityUtils.spToPx((Activity) context,
                            9));
                    float textWidth = paint.measureText(text);
                    canvas.drawBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    uncheckedImageRes), uncheckedBounds.left,
                            uncheckedBounds.top, paint);
                    // 设置文本居中
                    canvas.drawText(text, (int) (viewWidth - textWidth) / 2,
                            uncheckedBounds.bottom + 28, paint);
                } else
                {
                    paint.setTextSize(DensityUtils.spToPx((Activity) context,
                            14));
                    float textWidth = paint.measureText(text);
                    canvas.drawText(text, (int) (viewWidth - textWidth) / 2,
                            viewHeight / 2, paint);
                }
            }
        }
    }

    /**
     * Reads the image's width and height with inJustDecodeBounds, which parses only the header and
     * allocates no bitmap. Returns {width, height}.
     */
    private int[] getBitmapSize(int resId)
    {
        int[] data = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);

        data[0] = options.outWidth;
        data[1] = options.outHeight;

        return data;
    }

}
