/*
 * Loads booking history for the view one page at a time, tracking the next page to request and
 * whether the end has been reached.
 */
package com.dorsatia.vntaxi.fragment.booking;

import android.content.Context;

import com.dorsatia.vntaxi.core.BasePresenter;
import com.dorsatia.vntaxi.network.Service.api.request.HistoryBookingRequest;
import com.dorsatia.vntaxi.network.Service.api.response.HistoryBookingResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;

public class BookingHistoryPresenter extends BasePresenter<BookingHistoryContract.View> implements BookingHistoryContract.Presenter {

    /**
     * Next page to request; starts at 1 and moves on only after a non-empty page arrives.
     */
    int currentPage = 1;
    final int LIMIT = 20;
    /**
     * Set once a page comes back empty or null; after that loadData does nothing until resetData.
     */
    private boolean lastOfPage = false;

    public BookingHistoryPresenter(Context context) {
        super(context);
    }

    @Override
    public void loadData() {
        if (lastOfPage) return;

        TaxiApiService.instance()
                .fetchBookingList(new HistoryBookingRequest(currentPage))
                .doOnSuccess(response -> {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Example: the first call asks for page 1, replaces the list and sets the
                        // counter to 2; the next call appends page 2 and sets it to 3; an empty
                        // page 3 sets lastOfPage.
                        if (currentPage == 1) {
                            getView().updateData(response.getData());
                        } else {
                            getView().addData(response.getData());
                        }
                        currentPage++;
                    } else {
                        lastOfPage = true;
                    }
                }).doOnError(throwable -> showError(throwable.getMessage()))
                .doFinally(() -> {
                    getView().hideLoading();
                })
                .subscribe();
    }

    @Override
    public void resetData() {
        currentPage = 1;
        lastOfPage = false;
        loadData();
    }
}
