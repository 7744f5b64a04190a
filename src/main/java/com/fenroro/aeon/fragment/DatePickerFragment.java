package com.fenroro.aeon.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Shows a date picker that starts at the given calendar's date and passes the chosen date to
 * Callback.
 */
public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {
    public static final String TAG = "datepickerfragment";

    private Callback mCallback;

    private Calendar mCalendar;

    /**
     * Used by the system to re-create the dialog, after a rotation for example: the picker then
     * starts at today, and with the callback gone the chosen date goes nowhere.
     */
    public DatePickerFragment() {
        this(Calendar.getInstance(), null);
    }

    public DatePickerFragment(Calendar calendar, Callback callback) {
        mCallback = callback;
        mCalendar = calendar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the given calendar's date as the default date in the picker
        final Calendar c = mCalendar;
        // mCalendar must not be null; it is only read here and is never updated with the chosen
        // date.
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), as DatePickerDialog expects, so no
        // adjustment is needed.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (mCallback != null) {
            // month stays zero-based, so March arrives as 2 and callers must add 1 to display it.
            mCallback.onDateSet(year, month, day);
        }
    }

    public interface Callback {

        void onDateSet(int year, int month, int day);

    }
}
