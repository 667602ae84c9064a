/*
 * Pairs the ad dialog's view and presenter: the presenter hands the view its pager adapter and
 * each ad seen, and asks it to advance.
 */
package com.dorsatia.vntaxi.advertisement.ui;

import com.dorsatia.vntaxi.advertisement.adapter.AdsPagerAdapter;
import com.dorsatia.vntaxi.advertisement.modal.ItemAdvertisement;
import com.dorsatia.vntaxi.core.BaseView;

public interface AdsContract {
  interface View extends BaseView {
    void getToNext();

    void setAdsItemViewed(ItemAdvertisement item);

    void setAdapter(AdsPagerAdapter pagerAdapter);
  }

  interface Presenter {
    void setAdapter();

    void onItemViewed(int position);
  }
}
