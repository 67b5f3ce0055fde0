/* Stand-in for the zalrivio VerifyCodeView (not served): only the members this app calls. */
package com.github.zalrivio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dao.practicedraw.utils.ScreenUtils;
import com.dao.practicedraw.utils.ScreenUtilsKt;

/**
 * A row of code cells over an EditText: digits are typed in order, one per cell, and the
 * listener gets the code each time the last cell is filled. Attributes come from
 * R.styleable.VerifyCodeView; the defaults are 6 cells (the SMS code's length) of 40dp squares,
 * 8dp apart. vcWrapper: 0 square, 1 circle, 2 underLine, 3 centerLine (a dash in empty cells).
 */
public class VerifyCodeView extends EditText {

    public interface OnAllFilledListener {
        void onAllFilled(String code);
    }

    private static final int CIRCLE = 1;
    private static final int UNDER_LINE = 2;
    private static final int CENTER_LINE = 3;

    private final int count;
    private final int wrapper;
    private final int wrapperColor;
    private final int nextWrapperColor;
    private final float dividerWidth;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wrapperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnAllFilledListener onAllFilledListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView);
        count = a.getInt(R.styleable.VerifyCodeView_vcTextCount, 6);
        wrapper = a.getInt(R.styleable.VerifyCodeView_vcWrapper, 0);
        wrapperColor = a.getColor(R.styleable.VerifyCodeView_vcWrapperColor, Color.LTGRAY);
        nextWrapperColor = a.getColor(R.styleable.VerifyCodeView_vcNextWrapperColor, Color.DKGRAY);
        dividerWidth = a.getDimension(R.styleable.VerifyCodeView_vcDividerWidth,
                ScreenUtils.INSTANCE.dpToPixel(8));
        wrapperPaint.setStrokeWidth(a.getDimension(R.styleable.VerifyCodeView_vcWrapperStrokeWidth,
                ScreenUtils.INSTANCE.dpToPixel(1)));
        textPaint.setColor(a.getColor(R.styleable.VerifyCodeView_vcTextColor, Color.BLACK));
        textPaint.setTextSize(a.getDimension(R.styleable.VerifyCodeView_vcTextSize,
                ScreenUtilsKt.dip2Px(this, 20)));
        String font = a.getString(R.styleable.VerifyCodeView_vcTextFont);
        if (font != null) {
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
        a.recycle();
        wrapperPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
    }

    public void setOnAllFilledListener(OnAllFilledListener listener) {
        onAllFilledListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // count is 0 while the EditText sets its first text, before this constructor runs.
        if (count > 0 && text.length() == count && lengthAfter > 0 && onAllFilledListener != null) {
            onAllFilledListener.onAllFilled(text.toString());
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Typing always goes to the next empty cell.
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float cell = ScreenUtilsKt.dip2Px(this, 40);
        setMeasuredDimension(resolveSize((int) (count * cell + (count - 1) * dividerWidth), widthMeasureSpec),
                resolveSize((int) cell, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        float cellWidth = (getWidth() - (count - 1) * dividerWidth) / count;
        float height = getHeight();
        float half = wrapperPaint.getStrokeWidth() / 2;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            float left = i * (cellWidth + dividerWidth);
            float centerX = left + cellWidth / 2;
            wrapperPaint.setColor(i == text.length() ? nextWrapperColor : wrapperColor);
            if (wrapper == CIRCLE) {
                canvas.drawCircle(centerX, height / 2, Math.min(cellWidth, height) / 2 - half, wrapperPaint);
            } else if (wrapper == UNDER_LINE) {
                canvas.drawLine(left, height - half, left + cellWidth, height - half, wrapperPaint);
            } else if (wrapper == CENTER_LINE) {
                if (i >= text.length()) {
                    canvas.drawLine(centerX - cellWidth / 4, height / 2, centerX + cellWidth / 4, height / 2, wrapperPaint);
                }
            } else {
                canvas.drawRect(left + half, half, left + cellWidth - half, height - half, wrapperPaint);
            }
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, centerX, height / 2 - (metrics.ascent + metrics.descent) / 2, textPaint);
            }
        }
    }
}
