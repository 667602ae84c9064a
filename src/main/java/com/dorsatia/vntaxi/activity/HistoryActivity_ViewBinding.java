/*
 * Puts the history screen's tab strip and pager into the activity's fields after the base class
 * has bound its own views, and sets them back to null on unbind. The one-argument constructor
 * searches the activity window's decor view. unbind nulls target on its first call, so a second
 * call throws IllegalStateException.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class HistoryActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
    private HistoryActivity target;

    public HistoryActivity_ViewBinding(HistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabs'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabs = null;
        target.mViewPager = null;

        // The base class is unbound last, after this class's fields are cleared.
        super.unbind();
    }
}
