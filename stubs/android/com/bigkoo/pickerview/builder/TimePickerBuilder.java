/* Stand-in for Android-PickerView (not served): only the members this app calls. */
package com.bigkoo.pickerview.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Builds the date picker: a dialog with the platform DatePicker (and TimePicker when hours or
 * minutes are chosen) in the range, starting at the date, under the title; a line shows the
 * choice with the labels. 确定 hands the chosen time to the listener with the view given to show.
 * The wheel-only settings (outer text colour, line spacing, centre label, decor view) have no
 * counterpart in the platform pickers and are taken without effect.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    /** Year, month, day, hour, minute, second: which are chosen. */
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"", "", "", "", "", ""};
    private String title = "";
    private int textColorCenter = Color.BLACK;
    private int titleColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private int cancelColor = Color.GRAY;
    private int submitColor = Color.BLACK;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int color) {
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView() {
            @Override
            public void show(View v) {
                TimePickerBuilder.this.show(v);
            }
        };
    }

    private void show(View v) {
        Calendar chosen = Calendar.getInstance();
        if (date != null) {
            chosen.setTimeInMillis(date.getTimeInMillis());
        }
        if (startDate != null && chosen.before(startDate)) {
            chosen.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && chosen.after(endDate)) {
            chosen.setTimeInMillis(endDate.getTimeInMillis());
        }
        // Seconds are always zero and no seconds control is added even when type[5] is true,
        // unlike the library, which shows a seconds wheel for it.
        chosen.set(Calendar.SECOND, 0);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(18);
        titleView.setPadding(32, 24, 32, 16);
        layout.addView(titleView);
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        layout.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 2);
        TextView summary = new TextView(context);
        summary.setTextColor(textColorCenter);
        summary.setPadding(32, 16, 32, 0);
        layout.addView(summary);
        Runnable update = () -> summary.setText(describe(chosen));
        // Any of year, month or day shows the whole platform DatePicker, so a year-and-month type
        // still lets the day change, unlike the library, which hides the day wheel.
        if (type[0] || type[1] || type[2]) {
            DatePicker datePicker = new DatePicker(context);
            if (startDate != null) {
                datePicker.setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                datePicker.setMaxDate(endDate.getTimeInMillis());
            }
            datePicker.init(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH),
                    (view, year, month, day) -> {
                        chosen.set(year, month, day);
                        update.run();
                    });
            layout.addView(datePicker);
        }
        if (type[3] || type[4]) {
            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(chosen.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(chosen.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener((view, hour, minute) -> {
                chosen.set(Calendar.HOUR_OF_DAY, hour);
                chosen.set(Calendar.MINUTE, minute);
                update.run();
            });
            layout.addView(timePicker);
        }
        update.run();

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> listener.onTimeSelect(chosen.getTime(), v))
                .show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
    }

    private String describe(Calendar c) {
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (type[i]) {
                text.append(values[i]).append(labels[i]).append(' ');
            }
        }
        return text.toString().trim();
    }
}
