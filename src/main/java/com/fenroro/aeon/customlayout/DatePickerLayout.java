/*
 * Overlay with a three-wheel date picker. The picker's selection listener keeps the latest year,
 * month and day, and the done button passes them to the Callback. updateLayout takes a zero-based
 * month, and the stored month is also zero-based, so values can go back and forth unchanged.
 */
package com.fenroro.aeon.customlayout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;
import com.zyyoona7.picker.DatePickerView;
import com.zyyoona7.picker.base.BaseDatePickerView;
import com.zyyoona7.picker.listener.OnDateSelectedListener;

import java.util.Date;

public class DatePickerLayout extends BaseLayout {

    @BindView(R.id.date_picker_view)
    DatePickerView datePickerview;

    private Callback mCallback;
    /**
     * These hold the date the picker last reported; each is 0 until the listener has fired.
     */
    int mYear;
    int mMonth;
    int mDay;

    @OnClick(R.id.txt_done)
    void onClickDone() {
        if (mCallback == null) {
            return;
        }

        // Sends the stored values rather than a fresh read of the wheels.
        mCallback.onDateSelect(mYear, mMonth, mDay);
    }

    public DatePickerLayout(Activity activity) {
        super(activity);

        datePickerview.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(BaseDatePickerView baseDatePickerView, int year, int month, int day, Date date) {
                mYear = year;
                // The picker reports months starting from 1; for example, March arrives as 3 and
                // is stored as 2.
                mMonth = month - 1;
                mDay = day;
            }
        });

        datePickerview.setTextSize(28, true);
        datePickerview.getYearWv().setTextBoundaryMargin(20, true);
        datePickerview.getMonthWv().setTextBoundaryMargin(20, true);
        datePickerview.getDayWv().setTextBoundaryMargin(20, true);
        datePickerview.setShowLabel(false);

        // The year wheel is removed and re-added last, and the day wheel is re-added at index 0,
        // which changes the order of the wheels on screen within their parent.
        View yearView = datePickerview.getYearWv();
        ViewGroup yearParent = (ViewGroup) yearView.getParent();
        yearParent.removeView(yearView);
        yearParent.addView(yearView);

        View dayView = datePickerview.getDayWv();
        ViewGroup dayParent = (ViewGroup) dayView.getParent();
        dayParent.removeView(dayView);
        dayParent.addView(dayView, 0);
    }

    public void updateLayout(int year, int month, int day) {
        // Year and month go first, so the day is checked against the month it belongs to.
        datePickerview.setSelectedYear(year);
        // Converts back to the picker's 1-based month; for example, 1 becomes 2.
        datePickerview.setSelectedMonth(month + 1);
        datePickerview.setSelectedDay(day);
        datePickerview.requestFocus();

    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_datepicker;
    }

    public interface Callback {
        void onDateSelect(int year, int month, int day);
    }
}
