/*
 * Lets the user choose a booking time in half-hour steps and returns it as epoch milliseconds. The
 * tabs choose the day: today, tomorrow, the day after, or another date from a dialog. The hour and
 * minute pickers set the time of day. Each change rebuilds timeSet from the current day choice and
 * the picker values, then runs updateTextTime, which shows the time and enables the set button
 * only when the time is at least 29 minutes ahead. The set button returns timeSet as RESULT_OK;
 * back or a zero timeSet returns RESULT_CANCELED.
 */
package com.dorsatia.vntaxi.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.global.Constants;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimeBookingActivity extends BaseSingleActivity implements NumberPicker.OnValueChangeListener {

    public static final String ARG_TIME = "ARG_TIME";

    @BindView(R.id.np_hour)
    NumberPicker npHour;
    @BindView(R.id.np_mins)
    NumberPicker npMins;
    @BindView(R.id.frame_time_picker)
    View frameTimePicker;
    @BindView(R.id.txt_time_booking)
    TextView txtTimeBooking;
    @BindView(R.id.txt_date_booking)
    TextView txtDateBooking;
    @BindView(R.id.wrap_time_booking)
    View wrapTimeBooking;
    @BindView(R.id.txt_notify_time_invalid)
    TextView txtNotifyTimeInvalid;
    @BindView(R.id.btn_set_time)
    Button btnSetTime;
    @BindView(R.id.date_select_tablayout)
    TabLayout mDateTabLayout;
    /**
     * The chosen booking instant in epoch milliseconds. Every tab, picker and date change rewrites
     * it, and a value of 0 makes the set button cancel.
     */
    long timeSet;


    /**
     * Holds the outcome of the last updateTextTime check; it is replaced with a new instance each
     * time rather than set.
     */
    AtomicBoolean timeValid = new AtomicBoolean(false);

    /**
     * Six entries that alternate "00" and "30", so index parity decides the minute: even means :00
     * and odd means :30. With wrapping on, the wheel cycles through them smoothly; index length/2
     * = 3 gives "30".
     */
    String[] displayMins = {"00", "30","00", "30","00", "30"};
    String[] displayHours = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12",
            "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
    private Handler hRefreshTime;
    private Runnable rRefreshTime;
    private String TAG = "TimeBookingActivity";
    /**
     * Day offset of the last fixed-day tab: 0 is today, 1 is tomorrow, 2 is the day after. The
     * "other day" tab leaves it unchanged, so cancelling the date dialog can return to that tab.
     */
    private int mPosTabSelected = 0;
    /**
     * True while the "other day" tab is active; onValueChange then keeps the date stored in
     * timeSet instead of deriving it from mPosTabSelected.
     */
    private boolean mOtherPosTabSelected = false;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        startRefreshTime();
    }

    @Override
    protected void initializePresenter(Bundle instance) {

    }

    @Override
    public int idLayoutRes() {
        return R.layout.activity_time_picker;
    }

    @Override
    protected String titleToolbar() {
        return null;
    }

    @Override
    public void onCreateView() {
        // Assumes the layout declares at least four tabs; getTabAt returns null for a missing
        // index, and this line would then fail.
        mDateTabLayout.getTabAt(0).setText(getString(R.string.text_today));
        mDateTabLayout.getTabAt(1).setText(getString(R.string.text_next_day));
        mDateTabLayout.getTabAt(2).setText(getString(R.string.text_next_2_day));
        mDateTabLayout.getTabAt(3).setText(getString(R.string.text_other_day));
        // Both branches move the clock one hour ahead and keep the minute. min/30 below then
        // rounds down: at 14:10 this gives 15:10, so the picker shows 15:00; at 14:40 it gives
        // 15:40, shown as 15:30.
        Calendar firstSlot = Calendar.getInstance();
        if (firstSlot.get(Calendar.MINUTE) < 30) {
            firstSlot.add(Calendar.HOUR_OF_DAY, 1);
        } else {
            firstSlot.add(Calendar.MINUTE, 60);
        }


        int min = firstSlot.get(Calendar.MINUTE);
        int hours = firstSlot.get(Calendar.HOUR_OF_DAY);
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npHour.setDisplayedValues(displayHours);
        // Stops the picker's inner text field from taking focus, so values change only by
        // scrolling.
        npHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npHour.setWrapSelectorWheel(true);
        npHour.setValue(hours);

        npMins.setMinValue(0);
        npMins.setMaxValue(displayMins.length -1);
        npMins.setDisplayedValues(displayMins);
        npMins.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npMins.setWrapSelectorWheel(true);
        // min/30 is 0 or 1, which selects the first "00" or "30" entry.
        npMins.setValue(min/30);

        // Only the minute picker gets the tinted divider.
        setDividerColor(npMins);
        npMins.setOnValueChangedListener(this);
        npHour.setOnValueChangedListener(this);


        // The slot's day is the one firstSlot reached: after 23:00 the first slot is tomorrow's.
        Calendar slot = (Calendar) firstSlot.clone();
        // Shifts the day for tabs 1 and 2. On first layout the field is still 0, so the slot keeps
        // firstSlot's day.
        if (mPosTabSelected != 0) {
            switch (mPosTabSelected) {
                case 1:
                    slot.add(Calendar.DATE, 1);
                    break;
                case 2:
                    slot.add(Calendar.DATE, 2);
                    break;
            }
        }
        slot.set(Calendar.HOUR_OF_DAY, npHour.getValue());
        // An even picker index becomes :00 and an odd one becomes :30, following the displayMins
        // pattern.
        slot.set(Calendar.MINUTE, (npMins.getValue() % 2 == 0 ) ? 00 : 30 );
        timeSet = slot.getTimeInMillis();
        updateTextTime(timeSet);

        mDateTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cleared first so that only the "other day" case turns it back on.
                mOtherPosTabSelected = false;
                switch (tab.getPosition()) {
                    case 0: {
                        resetTimeToday();
                        break;
                    }
                    case 1: {
                        mPosTabSelected = 1;
                        // Tabs 1 and 2 default to 08:30. The calendar below keeps the current
                        // seconds and milliseconds.
                        npHour.setValue(8);
                        npMins.setValue(displayMins.length / 2);
                        Calendar tomorrow = Calendar.getInstance();
                        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
                        tomorrow.set(Calendar.MINUTE, 30);
                        tomorrow.add(Calendar.DATE, 1);
                        timeSet = tomorrow.getTimeInMillis();
                        Log.d(TAG, tomorrow.getTime().toString());
                        break;
                    }
                    case 2: {
                        mPosTabSelected = 2;
                        npHour.setValue(8);
                        npMins.setValue(displayMins.length / 2);
                        Calendar dayAfterTomorrow = Calendar.getInstance();
                        dayAfterTomorrow.set(Calendar.HOUR_OF_DAY, 8);
                        dayAfterTomorrow.set(Calendar.MINUTE, 30);
                        dayAfterTomorrow.add(Calendar.DATE, 2);
                        timeSet = dayAfterTomorrow.getTimeInMillis();
                        Log.d(TAG, dayAfterTomorrow.getTime().toString());
                        break;
                    }
                    case 3: {
                        // mPosTabSelected is deliberately left at the previous fixed-day tab so
                        // the cancel listener can select it again.
                        mOtherPosTabSelected = true;
                        showDatePicker();
                        break;
                    }
                }

                // For the "other day" tab the dialog answers later, so this only redraws the
                // previous timeSet until a date is picked.
                updateTextTime(timeSet);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only the "other day" tab reacts to a second tap, by reopening the date dialog.
                if (tab.getPosition() == 3) {
                    showDatePicker();
                }
            }
        });
    }

    /**
     * Picks the next half-hour slot roughly an hour ahead and keeps seconds. At 14:10 it gives
     * 15:00, and at 14:40 it gives 15:30. It also resets the day offset to 0.
     */
    private void resetTimeToday() {
        mPosTabSelected = 0;
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.MINUTE) < 30) {
            now.add(Calendar.HOUR_OF_DAY, 1);
            now.set(Calendar.MINUTE, 0);
        } else {
            now.add(Calendar.MINUTE, 60);
            now.set(Calendar.MINUTE, 30);
        }
        int hourNow = now.get(Calendar.HOUR_OF_DAY);
        int minNow = now.get(Calendar.MINUTE);

        npHour.setValue(hourNow);
        npMins.setValue(minNow / 30);
        timeSet = now.getTimeInMillis();
        Log.d(TAG, now.getTime().toString());
    }

    private Object resetTimeAnotherDay() {
        return null;
    }

    /**
     * Opens a date dialog that starts on today, with earlier days blocked by setMinDate.
     */
    private void showDatePicker() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepicker,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // The current instant with only the date replaced. Picking today therefore
                    // yields a time that is not after a fresh now, so it falls back to the today
                    // slot.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.YEAR, year);
                    if (!calendar.after(Calendar.getInstance())) {
                        // resetTimeToday sets mPosTabSelected to 0, so a later cancel from this
                        // tab returns to "today".
                        resetTimeToday();
                        updateTextTime(timeSet);
                    }else {
                        // Any later date defaults to 08:30 on that day, matching the fixed-day
                        // tabs.
                        npHour.setValue(8);
                        npMins.setValue(displayMins.length / 2);
                        calendar.set(Calendar.HOUR_OF_DAY, 8);
                        calendar.set(Calendar.MINUTE, 30);
                        timeSet = calendar.getTimeInMillis();
                        updateTextTime(timeSet);
                    }

                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
        // Back presses and outside touches don't close the dialog; leaving it through cancel fires
        // the listener below.
        datePickerDialog.setCancelable(false);
        datePickerDialog.getDatePicker().setMinDate(today.getTimeInMillis());
        datePickerDialog.setOnCancelListener(dialogInterface -> {
            if (mOtherPosTabSelected) {
                // Selecting the earlier tab runs onTabSelected again, which recomputes timeSet for
                // it. A previous "tomorrow" tab, for example, gives tomorrow at 08:30.
                mDateTabLayout.getTabAt(mPosTabSelected).select();
            }
        });
        datePickerDialog.show();

    }

    // Tints the picker's selection divider through its private field.
    private void setDividerColor(NumberPicker picker) {

        // Searches the picker's declared fields by name. If the field is absent nothing changes,
        // and reflection errors are only printed.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, getResources().getColor(R.color.accent));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                break;
            }
        }

    }

    @OnClick(R.id.btn_set_time)
    public void OnSetTimeClick(View view) {
        // No time chosen is treated as a cancel, so the caller receives no extra.
        if (timeSet == 0) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            // Runs the check and the display once more, but the result below is sent whatever that
            // check finds.
            updateTextTime(timeSet);
            Intent intentResult = new Intent();
            // The result key differs from ARG_TIME, so callers must read ARG_TIME_BOOKING.
            intentResult.putExtra(Constants.ARG_TIME_BOOKING,timeSet);
            setResult(Activity.RESULT_OK,intentResult);
            finish();


        }
    }

    @Override
    public void onBackPressed() {
        // Back always cancels, even when a valid time is set.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Starts from now. If the "other day" tab is active, the date comes from timeSet instead;
        // otherwise today is shifted by the tab offset. For example, tab 1 with hour 9 at index 1
        // gives tomorrow 09:30.
        Calendar calendar = Calendar.getInstance();
        if (mOtherPosTabSelected) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeSet);
        } else {
            if (mPosTabSelected != 0) {
                if (mPosTabSelected == 1) {
                    calendar.add(Calendar.DATE, 1);
                } else {
                    calendar.add(Calendar.DATE, 2);
                }
            }
        }
        calendar.set(Calendar.HOUR_OF_DAY, npHour.getValue());
        calendar.set(Calendar.MINUTE, (npMins.getValue() % 2 == 0) ? 00 : 30);
        timeSet = calendar.getTimeInMillis();
        updateTextTime(timeSet);
    }

    @Override
    protected void onDestroy() {
        // The refresh reposts itself every minute, so it is removed with the screen.
        hRefreshTime.removeCallbacks(rRefreshTime);
        super.onDestroy();
    }

    public void startRefreshTime() {
        // Created on first call and bound to the looper of the calling thread.
        if (hRefreshTime == null)
            hRefreshTime = new Handler();

        if (rRefreshTime == null) {
            rRefreshTime = new Runnable() {
                @Override
                public void run() {
                    hRefreshTime.postDelayed(this, 60000);
                }
            };
        }
        // Starts the cycle at once. Calling this twice would post the same runnable twice and run
        // two cycles; removeCallbacks in onDestroy removes both.
        hRefreshTime.post(rRefreshTime);
    }

    /**
     * A time counts as valid when it is still in the future after subtracting 29 minutes. At
     * 14:10, a 14:30 slot gives 14:01, which is invalid and disables the button; a 15:00 slot
     * gives 14:31, which is valid.
     */
    void updateTextTime(long millisecond) {
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        calendar.add(Calendar.MINUTE, -29);
        if (calendar.before(calendarNow)) {
            timeValid = new AtomicBoolean(false);
            txtNotifyTimeInvalid.setVisibility(View.VISIBLE);
            wrapTimeBooking.setVisibility(View.GONE);
            btnSetTime.setEnabled(false);
        } else {
            timeValid = new AtomicBoolean(true);
            txtNotifyTimeInvalid.setVisibility(View.GONE);
            wrapTimeBooking.setVisibility(View.VISIBLE);
            btnSetTime.setEnabled(true);
        }
        Date date = new Date(millisecond);
        // Both formats use the default locale and time zone, the same zone the Calendar arithmetic
        // above uses.
        SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("HH:mm");
        SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("dd-MM-yyyy");
        String timeString = simpleDateFormatTime.format(date);
        String dateString = simpleDateFormatDate.format(date);
        txtTimeBooking.setText(timeString);
        txtDateBooking.setText(dateString);
        wrapTimeBooking.setVisibility(View.VISIBLE);
    }
}
