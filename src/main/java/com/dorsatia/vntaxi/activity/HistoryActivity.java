/*
 * Builds a two-page ViewPager with a tab strip once the view exists. The adapter gets the trip
 * history fragment and the booking history fragment with their titles, and the TabLayout is then
 * tied to the pager. No presenter is used; the layout and title come from the base class hooks.
 */
package com.dorsatia.vntaxi.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.PagerAdapter;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.fragment.booking.BookingHistoryFragment;
import com.dorsatia.vntaxi.fragment.history.HistoryFragment;

/**
 * Trip history screen: one tab for past trips and one for scheduled bookings.
 */
public class HistoryActivity extends BaseSingleActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabs;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    @Override
    protected String titleToolbar() {
        return getString(R.string.menu_history);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initViewPage();
    }

    private void initViewPage() {
        // Pages appear in the order they are added, so trip history is the first tab.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new HistoryFragment(), getString(R.string.sc_tab_trip_history));
        pagerAdapter.addFragment(new BookingHistoryFragment(), getString(R.string.sc_tab_booking_history));
        mViewPager.setAdapter(pagerAdapter);
        // The tabs take their count and titles from the adapter set just above.
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initializePresenter(Bundle instance) {
    }

    @Override
    public int idLayoutRes() {
        return R.layout.activity_history;
    }
}
