/*
 * Binds HistoryFragment's trip list from the inflated view by id, failing if it is missing or not
 * a RecyclerView. unbind clears the field and the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.dorsatia.vntaxi.fragment.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        target.rc_trips = Utils.findRequiredViewAsType(source, R.id.rc_trips, "field 'rc_trips'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_trips = null;
    }
}
