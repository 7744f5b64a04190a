// Stand-in for the OnDateSelectedListener of the com.zyyoona7.picker wheel picker library: a small
// stand-in of its API written for this app (only what DatePickerLayout uses), not the library's code.
package com.zyyoona7.picker.listener;

import com.zyyoona7.picker.base.BaseDatePickerView;

import java.util.Date;

/**
 * Hears the date a picker shows whenever it changes. Months count from 1.
 */
public interface OnDateSelectedListener {
    void onDateSelected(BaseDatePickerView baseDatePickerView, int year, int month, int day, Date date);
}
