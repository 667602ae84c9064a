/*
 * Callbacks a presenter uses to show loading, errors and API failures.
 */
package com.dorsatia.vntaxi.core;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void showError(String error);
    void onApiFailed(MVPCallback.OnApiCallbackListener callback);
}
