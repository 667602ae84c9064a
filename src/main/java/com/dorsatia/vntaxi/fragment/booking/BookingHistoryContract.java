/*
 * Declares the two sides of the booking history screen: a presenter that loads the next page or
 * starts again at page one, and a view that replaces or appends rows.
 */
package com.dorsatia.vntaxi.fragment.booking;

import com.dorsatia.vntaxi.core.BaseView;
import com.dorsatia.vntaxi.network.Service.api.response.HistoryBookingResponse;

import java.util.ArrayList;

public interface BookingHistoryContract {

    interface Presenter {
        void loadData();
        void resetData();
    }

    interface View extends BaseView{
        void addData(ArrayList<HistoryBookingResponse.HistoryBooking> data);
        void updateData(ArrayList<HistoryBookingResponse.HistoryBooking> data);
    }
}
