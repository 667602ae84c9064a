/*
 * Binds BookingHistoryFragment's list and refresh layout from the inflated view by id, failing if
 * either is missing or of another type. unbind nulls both fields and the target, so a second call
 * throws.
 */
package com.dorsatia.vntaxi.fragment.booking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class BookingHistoryFragment_ViewBinding implements Unbinder {
    private BookingHistoryFragment target;

    public BookingHistoryFragment_ViewBinding(BookingHistoryFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the view cannot be found.
        target.lvBooking = Utils.findRequiredViewAsType(source, R.id.lv_booking, "field 'lvBooking'", RecyclerView.class);
        target._swipeFresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field '_swipeFresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BookingHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvBooking = null;
        target._swipeFresh = null;
    }
}
