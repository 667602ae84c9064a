/*
 * Callback contract that delivers a typed result on success, or signals failure without detail.
 */
package com.dorsatia.vntaxi.network.Service;

public interface TaxiServiceCallback {

    interface BaseCallback<T> {
        void onSuccess(T result);

        void onFailed();
    }

}
