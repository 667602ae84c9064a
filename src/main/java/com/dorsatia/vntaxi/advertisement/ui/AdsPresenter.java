/*
 * Drives the ad dialog. initialize reads the ad list from the arguments, builds the pager adapter
 * on the view fragment's child fragment manager, and routes the adapter's continue event to the
 * view's getToNext. setAdapter then hands that adapter to the view, and onItemViewed maps a page
 * index back to its ad. The view must be set before initialize, because initialize casts it to a
 * Fragment.
 */
package com.dorsatia.vntaxi.advertisement.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorsatia.vntaxi.advertisement.Constants;
import com.dorsatia.vntaxi.advertisement.adapter.AdsPagerAdapter;
import com.dorsatia.vntaxi.advertisement.modal.ItemAdvertisement;
import com.dorsatia.vntaxi.core.BasePresenter;

import java.util.ArrayList;

public class AdsPresenter extends BasePresenter<AdsContract.View>
    implements AdsContract.Presenter {
  ArrayList<ItemAdvertisement> mData;
  AdsPagerAdapter mPagerAdapter;

  public AdsPresenter(Context context) {
    super(context);
  }

  @Override
  protected void initialize(Bundle arguments) {
    mData = arguments.getParcelableArrayList(Constants.ARG_ADS_DATA);

    FragmentManager fragmentManager = ((Fragment) getView()).getChildFragmentManager();
    mPagerAdapter = new AdsPagerAdapter(fragmentManager, mData);
    mPagerAdapter.setOnAdsListener(
        new OnAdsListener() {
          @Override
          public void onContinues() {
            getView().getToNext();
          }
        });
  }

  @Override
  public void setAdapter() {
    getView().setAdapter(mPagerAdapter);
  }

  @Override
  public void onItemViewed(int position) {
    ItemAdvertisement item = mData.get(position);
    getView().setAdsItemViewed(item);
  }
}
