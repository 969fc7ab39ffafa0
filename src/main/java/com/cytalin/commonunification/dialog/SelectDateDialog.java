/*
 * Shows a titled date picker and a 24-hour time picker; if an initial value was given and
 * CalendarUtil parses it, both pickers start there. OK formats the picked moment with seconds
 * fixed at 00 and returns it through tipCloseAndReturn.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cytalin.commonunification.R;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import java.util.Locale;

/**
 * Picks a day and a time; "OK" returns it as "yyyy-MM-dd HH:mm:ss" (seconds 00).
 */
public class SelectDateDialog extends BaseDialog {
    private final String title;
    /**
     * Null unless the three-argument constructor is used; null or unparseable leaves the pickers
     * at their own defaults.
     */
    private String value;

    public SelectDateDialog(Context context, String title) {
        super(context, R.layout.select_date_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, true, true);
        this.title = title;
    }

    /** As above, starting at value ("yyyy-MM-dd HH:mm:ss") when it parses. */
    public SelectDateDialog(Context context, String title, String value) {
        this(context, title);
        this.value = value;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_date_title)).setText(title);
        final DatePicker datePicker = view.findViewById(R.id.date_picker);
        final TimePicker timePicker = view.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        java.util.Date start = value == null ? null : com.cytalin.instantmessage.base.utils.CalendarUtil.stringToDateTime(value);
        if (start != null) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(start);
            // Calendar months are 0-based like DatePicker's, so MONTH passes through unchanged.
            datePicker.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
            timePicker.setHour(c.get(java.util.Calendar.HOUR_OF_DAY));
            timePicker.setMinute(c.get(java.util.Calendar.MINUTE));
        }
        view.findViewById(R.id.tv_date_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMonth is 0-based, hence +1: month 2, day 5, hour 9, minute 7 gives -03-05
                // 09:07:00 after the year; Locale.US keeps the digits ASCII.
                tipCloseAndReturn(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:00", datePicker.getYear(), datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute()));
            }
        });
    }
}
