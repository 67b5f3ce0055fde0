/*
 * Shows a list of Label items as clickable text chips and wraps them onto new lines when a row is
 * full. In single mode a click clears every other chip; in multi mode it only toggles the clicked
 * one. Each label's check flag is the source of truth. refresh copies those flags to the child
 * views' selected state and rebuilds valueList from the checked labels' values. Measuring and
 * layout share one placement routine, so the measured height matches the laid-out rows.
 */
package com.velderen.runsen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velderen.runsen.R;
import com.velderen.runsen.bean.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签：点击选中（单选时取消其它），valueList 为选中标签的 value
 */
public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt in label order on every refresh, so it reflects the current checks right after a set
     * or a click.
     */
    public List<String> valueList = new ArrayList<>();
    private List<Label> labels = new ArrayList<>();
    private boolean isMulti;
    /**
     * Eight density-independent pixels in px, used as the spacing between chips and rows and as
     * padding. On a density of 2 this is 16 px.
     */
    private final int gap = (int) (8 * getResources().getDisplayMetrics().density);

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlowLayoutData(List<Label> labels, boolean isMulti) {
        setFlowLayoutData(labels, isMulti, -1);
    }

    /**
     * Overwrites each label's check flag, so only selectedIndex starts checked; -1 leaves all
     * unchecked. It keeps the caller's list, so later clicks change those Label objects directly.
     */
    public void setFlowLayoutData(List<Label> labels, boolean isMulti, int selectedIndex) {
        this.labels = labels;
        this.isMulti = isMulti;
        // Clears the old chips so child i lines up with label i, which refresh depends on.
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).check = i == selectedIndex;
            TextView textView = new TextView(getContext());
            textView.setText(labels.get(i).label);
            textView.setBackgroundResource(R.drawable.sel_tag);
            textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.sel_tag_text));
            // Horizontal padding is twice the vertical. With a 16 px gap that is 32 px left and
            // right and 16 px top and bottom.
            textView.setPadding(gap * 2, gap, gap * 2, gap);
            final int index = i;
            textView.setOnClickListener(v -> onLabelClick(index));
            addView(textView);
        }
        refresh();
    }

    private void onLabelClick(int index) {
        for (int i = 0; i < labels.size(); i++) {
            Label label = labels.get(i);
            if (i == index) {
                // Clicking a checked chip unchecks it, even in single mode, so single mode can end
                // with nothing selected.
                label.check = !label.check;
            } else if (!isMulti) {
                label.check = false;
            }
        }
        refresh();
    }

    private void refresh() {
        valueList.clear();
        for (int i = 0; i < labels.size(); i++) {
            getChildAt(i).setSelected(labels.get(i).check);
            if (labels.get(i).check) {
                valueList.add(labels.get(i).value);
            }
        }
    }

    /**
     * Joins the list it is given, not the field. For example, ["3","7"] becomes "3,7", and an
     * empty list gives "".
     */
    public String getValueToStr(List<String> valueList) {
        return TextUtils.join(",", valueList);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each chip may be at most as wide as the layout and any height. Their measured sizes then
        // feed the dry run in placeChildren.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Width is taken straight from the spec, and height is the total of all rows.
        setMeasuredDimension(width, placeChildren(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same routine as onMeasure, so rows land exactly where the measured height
        // allowed for them.
        placeChildren(r - l, true);
    }

    /**
     * 逐行排列子 View，返回总高度
     */
    private int placeChildren(int width, boolean layout) {
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A chip moves to a new row only if the row already holds something. A chip wider than
            // the layout therefore sits alone on its own row instead of leaving an empty one.
            // Example with width 300, chips 120 wide and a gap of 16: the first goes at x=0 and
            // the second at x=136. For the third, 272+120 exceeds 300, so it starts the next row
            // at y = lineHeight + 16.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            // The gap is added after each chip, so the next fit check already includes the
            // spacing.
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last row's height, since it has no trailing gap. A single row of 40 px chips
        // gives 40.
        return y + lineHeight;
    }
}
