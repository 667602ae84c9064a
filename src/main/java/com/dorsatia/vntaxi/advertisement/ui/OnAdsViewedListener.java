/*
 * Receives each ad that the ads dialog reports as viewed, via setAdsItemViewed.
 */
package com.dorsatia.vntaxi.advertisement.ui;

import com.dorsatia.vntaxi.advertisement.modal.ItemAdvertisement;

public interface OnAdsViewedListener {
  void onViewed(ItemAdvertisement item);
}
