/*
 * Full-screen dialog that pages through a list of ads, with dot indicators, a close button and its
 * own AdsPresenter. After the base class inflates the layout, onCreateView wires the pager and
 * dots, then creates the presenter, sets this as its view, initializes it from the arguments and
 * installs the adapter. Each continue from a page reports that ad to the listener and then moves
 * on.
 */
package com.dorsatia.vntaxi.advertisement.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.advertisement.Constants;
import com.dorsatia.vntaxi.advertisement.adapter.AdsPagerAdapter;
import com.dorsatia.vntaxi.advertisement.modal.ItemAdvertisement;
import com.dorsatia.vntaxi.core.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ListAdsDialogFragment extends BaseDialogFragment implements AdsContract.View {

  ViewPager mViewPager;
  OnAdsViewedListener onAdsViewedListener;
  AdsPresenter mPresenter;

  public static ListAdsDialogFragment newInstance(List<ItemAdvertisement> data) {
    Bundle args = new Bundle();
    // The list must be an ArrayList or this cast fails; it is stored under ARG_ADS_DATA for
    // AdsPresenter to read.
    args.putParcelableArrayList(Constants.ARG_ADS_DATA, (ArrayList<ItemAdvertisement>) data);
    ListAdsDialogFragment fragment = new ListAdsDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int layout() {
    return R.layout.layout_list_adversetiment;
  }

  @Override
  public void onViewCreated() {

  }

  public void setOnAdsViewedListener(OnAdsViewedListener onAdsViewedListener) {
    this.onAdsViewedListener = onAdsViewedListener;
  }

  @Override
  public void onCreateView() {
    mViewPager = getView().findViewById(R.id.mViewPager);
    TabLayout tabDots = getView().findViewById(R.id.tabDots);
    getView().findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View v) {
        dismissAllowingStateLoss();
      }
    });
    // The dots follow the pager's adapter, and true lets them refresh when the adapter's content
    // changes.
    tabDots.setupWithViewPager(mViewPager, true);

    mPresenter = new AdsPresenter(getContext());
    // setView must come before initialize, which uses the view to reach the child fragment
    // manager.
    mPresenter.setView(this);
    mPresenter.initialize(getArguments());
    mPresenter.setAdapter();
  }

  @Override
  public void setAdapter(AdsPagerAdapter pagerAdapter) {
    mViewPager.setAdapter(pagerAdapter);
  }

  @Override
  public void getToNext() {
    // With three ads: at index 1 the ad is reported and the pager moves to 2; at index 2 it is
    // reported and, since 2 is not below 2, the dialog closes.
    int current = mViewPager.getCurrentItem();
    mPresenter.onItemViewed(current);
    // Move to the next ad, or close after the last one
    if (current < mViewPager.getAdapter().getCount() - 1) {
      mViewPager.setCurrentItem(current + 1);
    } else {
      dismiss();
    }
  }

  @Override
  public void setAdsItemViewed(ItemAdvertisement item) {
    if (onAdsViewedListener != null) {
      onAdsViewedListener.onViewed(item);
    }
  }

  @Override
  public String tag() {
    return "AdsDialogFragment";
  }
}
