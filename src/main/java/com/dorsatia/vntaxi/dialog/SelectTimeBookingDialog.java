package com.dorsatia.vntaxi.dialog;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.dorsatia.vntaxi.R;

import java.util.Calendar;

/**
 * Quick booking-time picker: 10 to 50 minutes from now, or a time today or tomorrow. The chosen
 * time goes to the listener in epoch milliseconds, like TimeBookingActivity's ARG_TIME_BOOKING.
 */
public class SelectTimeBookingDialog extends BaseDialogFragment {

    OnSelectTimeListener onSelectTimeListener;

    /**
     * The listener is kept only as a field, so a recreated dialog has none.
     */
    public static SelectTimeBookingDialog newInstance(OnSelectTimeListener listener) {
        SelectTimeBookingDialog dialog = new SelectTimeBookingDialog();
        dialog.setOnSelectTimeListener(listener);
        return dialog;
    }

    @Override
    public int layout() {
        return R.layout.dialog_select_time_booking;
    }

    @Override
    public void onCreateView() {
    }

    @Override
    public void onViewCreated() {
    }

    @OnClick({R.id.frame_10_min, R.id.frame_20_min, R.id.frame_30_min, R.id.frame_40_min,
            R.id.frame_50_min, R.id.frame_today, R.id.frame_tomorrow})
    public void onSelectTime(View view) {
        Calendar calendar = Calendar.getInstance();
        int id = view.getId();
        if (id == R.id.frame_today || id == R.id.frame_tomorrow) {
            pickTimeOfDay(id == R.id.frame_tomorrow ? 1 : 0);
            return;
        }
        int minutes = 10;
        if (id == R.id.frame_20_min) {
            minutes = 20;
        } else if (id == R.id.frame_30_min) {
            minutes = 30;
        } else if (id == R.id.frame_40_min) {
            minutes = 40;
        } else if (id == R.id.frame_50_min) {
            minutes = 50;
        }
        calendar.add(Calendar.MINUTE, minutes);
        onTimeSelected(calendar.getTimeInMillis());
    }

    /**
     * Today starts the clock 30 minutes ahead; tomorrow starts at 08:30, like TimeBookingActivity.
     * A time already past is refused and the dialog stays open.
     */
    private void pickTimeOfDay(final int dayOffset) {
        Calendar start = Calendar.getInstance();
        if (dayOffset == 0) {
            start.add(Calendar.MINUTE, 30);
        } else {
            start.set(Calendar.HOUR_OF_DAY, 8);
            start.set(Calendar.MINUTE, 30);
        }
        new TimePickerDialog(getActivity(), R.style.DialogTheme, (picker, hour, minute) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, dayOffset);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                Toast.makeText(getActivity(), R.string.sc_message_time_passed, Toast.LENGTH_SHORT).show();
                return;
            }
            onTimeSelected(calendar.getTimeInMillis());
        }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), true).show();
    }

    private void onTimeSelected(long timeBooking) {
        if (onSelectTimeListener != null) {
            onSelectTimeListener.onSelectTime(timeBooking);
        }
        dismissAllowingStateLoss();
    }

    public void setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
        this.onSelectTimeListener = onSelectTimeListener;
    }

    public interface OnSelectTimeListener {
        /**
         * @param timeBooking the booking time in epoch milliseconds
         */
        void onSelectTime(long timeBooking);
    }
}
