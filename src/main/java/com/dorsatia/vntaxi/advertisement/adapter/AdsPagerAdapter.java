/*
 * Pages through advertisement fragments, one per item. Each fragment gets the shared listener both
 * when getItem creates it and when instantiateItem returns a fragment the manager already holds.
 */
package com.dorsatia.vntaxi.advertisement.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorsatia.vntaxi.advertisement.AdsViewFragment;
import com.dorsatia.vntaxi.advertisement.modal.ItemAdvertisement;
import com.dorsatia.vntaxi.advertisement.ui.OnAdsListener;

import java.util.ArrayList;
import java.util.List;

public class AdsPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<ItemAdvertisement> mItems = new ArrayList<>();
    OnAdsListener onAdsListener;

    public AdsPagerAdapter(FragmentManager fm, List data) {
        super(fm);
        // Items are copied into the adapter's own list, so later changes to the caller's list are
        // not shown. Elements must be ItemAdvertisement or getItem fails with a cast error.
        mItems.addAll(data);
    }

    /**
     * A listener set after pages exist reaches only pages instantiated afterwards.
     */
    public void setOnAdsListener(OnAdsListener onAdsListener) {
        this.onAdsListener = onAdsListener;
    }

    @Override
    public int getCount() {
        // mItems is final and created at construction, so the count is its size, 0 for empty data.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        AdsViewFragment fragment = AdsViewFragment.newInstance(mItems.get(position));
        fragment.setOnContinuesListener(onAdsListener);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page restored after recreation is not made by getItem, so it gets the listener here.
        AdsViewFragment fragment = (AdsViewFragment) super.instantiateItem(container, position);
        fragment.setOnContinuesListener(onAdsListener);
        return fragment;
    }
}
