/*
 * Opens the platform date picker, starting from a date passed in the arguments or from today. It
 * passes the chosen year, month and day to an optional callback.
 */
package com.dorsatia.vntaxi.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorsatia.vntaxi.R;

import java.util.Calendar;

public class DatePickDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = "DatePickDialog";

    public static String ARG_DATE = "ARG_DATE";

    public static DatePickDialog newInstance(String date) {
        DatePickDialog datePickDialog = new DatePickDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DATE, date);
        datePickDialog.setArguments(bundle);
        return datePickDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // An absent key gives the default "", so the picker falls back to today's date.
        String d = getArguments().getString(ARG_DATE, "");
        int year, month, day;
        if (!TextUtils.isEmpty(d)) {
            // The string must hold three dash-separated integers in the order year, month, day.
            // Fewer parts or non-numeric text throws.
            String[] tmp = d.split("-");
            year = Integer.parseInt(tmp[0]);
            // The picker counts months from 0, so the stored one-based month is shifted down by
            // one.
            month = Integer.parseInt(tmp[1]) - 1;
            day = Integer.parseInt(tmp[2]);
            return new DatePickerDialog(getActivity(), R.style.DialogTheme, this, year, month, day);
        } else {
            // Use the current date as the default date in the picker
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            // Calendar.MONTH is already zero-based, so it needs no shift here.
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), R.style.DialogTheme, this, year, month, day);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month arrives zero-based (January is 0), straight from the picker, and is passed on
        // unchanged.
        if (resultCallback != null)
            resultCallback.onResult(year, month, day);
    }

    public DateSelectedCallBack resultCallback;

    public interface DateSelectedCallBack {
        void onResult(int year, int month, int day);
    }

    public void setResultCallback(DateSelectedCallBack callback) {
        this.resultCallback = callback;
    }
}
