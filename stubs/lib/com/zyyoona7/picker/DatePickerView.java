// Stand-in for the DatePickerView of the com.zyyoona7.picker wheel picker library: a small
// stand-in of its API written for this app (only what DatePickerLayout calls), not the library's code.
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.zyyoona7.picker.base.BaseDatePickerView;

import java.util.Calendar;

/**
 * Year, month and day wheels (plain NumberPickers, direct children of this view, in that order),
 * starting on today. Years run from 1900 to this year; months count from 1. The day wheel follows
 * the month's length and goes back to the wanted day when a longer month is chosen. Every change,
 * by the user or by a setSelected call, is reported to the listener.
 */
public class DatePickerView extends BaseDatePickerView {

    private static final int MIN_YEAR = 1900;

    private final WheelView yearWv;
    private final WheelView monthWv;
    private final WheelView dayWv;
    /** The day last chosen, kept while a shorter month cuts the wheel. */
    private int wantedDay;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        yearWv = addWheel(MIN_YEAR, today.get(Calendar.YEAR), today.get(Calendar.YEAR));
        monthWv = addWheel(1, 12, today.get(Calendar.MONTH) + 1);
        dayWv = addWheel(1, 31, today.get(Calendar.DAY_OF_MONTH));
        wantedDay = dayWv.getValue();
        updateDayRange();

        yearWv.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
        monthWv.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
        dayWv.setOnValueChangedListener((picker, oldVal, newVal) -> {
            wantedDay = newVal;
            notifySelection();
        });
    }

    private WheelView addWheel(int min, int max, int value) {
        WheelView wheel = new WheelView(getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        // No typing into the wheels, so no soft keyboard comes up.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public WheelView getYearWv() {
        return yearWv;
    }

    public WheelView getMonthWv() {
        return monthWv;
    }

    public WheelView getDayWv() {
        return dayWv;
    }

    /** Text size of all wheels, in sp when isSp, else in pixels. */
    public void setTextSize(float textSize, boolean isSp) {
        float px = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()) : textSize;
        yearWv.setTextSize(px);
        monthWv.setTextSize(px);
        dayWv.setTextSize(px);
    }

    /** These wheels draw no unit labels, so there is nothing to show or hide. */
    public void setShowLabel(boolean isShowLabel) {
    }

    /** Values outside the wheel's range are clamped to it. */
    public void setSelectedYear(int year) {
        yearWv.setValue(clamp(yearWv, year));
        onWheelChanged();
    }

    /** Month from 1 to 12; values outside are clamped. */
    public void setSelectedMonth(int month) {
        monthWv.setValue(clamp(monthWv, month));
        onWheelChanged();
    }

    /** The day is kept as wanted and cut to the shown month's length. */
    public void setSelectedDay(int day) {
        wantedDay = Math.max(1, Math.min(31, day));
        updateDayRange();
        notifySelection();
    }

    /** NumberPicker wraps values outside its range round; the wheels clamp them instead. */
    private static int clamp(WheelView wheel, int value) {
        return Math.max(wheel.getMinValue(), Math.min(wheel.getMaxValue(), value));
    }

    private void onWheelChanged() {
        updateDayRange();
        notifySelection();
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWv.getValue(), monthWv.getValue() - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWv.setMaxValue(maxDay);
        dayWv.setValue(Math.min(wantedDay, maxDay));
    }

    private void notifySelection() {
        notifyDateSelected(yearWv.getValue(), monthWv.getValue(), dayWv.getValue());
    }

    /** One wheel: a NumberPicker with a side margin setter. */
    public static class WheelView extends NumberPicker {

        public WheelView(Context context) {
            super(context);
        }

        public WheelView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /** Space on both sides of the wheel's text, in dp when isDp, else in pixels. */
        public void setTextBoundaryMargin(float margin, boolean isDp) {
            int px = (int) (isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics()) : margin);
            setPadding(px, getPaddingTop(), px, getPaddingBottom());
        }
    }
}
