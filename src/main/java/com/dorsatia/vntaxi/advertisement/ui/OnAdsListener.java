/*
 * Callback set on the ads pager adapter; AdsPresenter turns it into getToNext.
 */
package com.dorsatia.vntaxi.advertisement.ui;

public interface OnAdsListener {
  void onContinues();
}
