/*
 * Draws a banner page indicator as a rounded dark badge holding the text current/total, such as
 * 2/5. Sizes come from fixed dp values converted once in the constructor, where the other two
 * constructors also end. Both measuring and drawing stop after the base class call when the banner
 * has one page or fewer.
 */
package com.velderen.runsen.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class NumIndicator extends BaseIndicator {

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre alignment makes the x passed to drawText the middle of the text, which is why
        // onDraw passes width/2.
        mPaint.setTextSize(BannerUtils.dp2px(10));
        mPaint.setTextAlign(Paint.Align.CENTER);
        width = (int) BannerUtils.dp2px(30);
        height = (int) BannerUtils.dp2px(15);
        radius = (int) BannerUtils.dp2px(20);
    }
    private int width;
    private int height;
    private int radius;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (config.getIndicatorSize() <=1) {
            return;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();
        if (count <=1) {
            return;
        }



        RectF rect = new RectF(0,0,width,height);
        mPaint.setColor(Color.parseColor("#70000000"));
        canvas.drawRoundRect(rect,radius,radius,mPaint);

        // The current position is zero-based, so position 0 of 3 pages becomes the label 1/3.
        int currentIndex = config.getCurrentPosition() + 1;
        String text = currentIndex + "/" + count;

        mPaint.setColor(Color.WHITE);
        // The baseline sits 70% down the badge, 10.5 dp of 15 dp, so the glyphs land roughly
        // mid-height.
        canvas.drawText(text,width/2,height*0.7f,mPaint);

    }


}
