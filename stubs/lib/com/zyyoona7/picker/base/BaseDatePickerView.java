// Stand-in for the BaseDatePickerView of the com.zyyoona7.picker wheel picker library: a small
// stand-in of its API written for this app (only what DatePickerLayout uses), not the library's code.
package com.zyyoona7.picker.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zyyoona7.picker.listener.OnDateSelectedListener;

import java.util.Calendar;

/**
 * Horizontal row of date wheels that tells its listener the date it shows.
 */
public abstract class BaseDatePickerView extends LinearLayout {

    private OnDateSelectedListener onDateSelectedListener;

    public BaseDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /** Tells the listener the given date; month counts from 1. */
    protected void notifyDateSelected(int year, int month, int day) {
        if (onDateSelectedListener == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        onDateSelectedListener.onDateSelected(this, year, month, day, calendar.getTime());
    }
}
