/*
 * Callback interfaces through which TaxiSocket hands parsed server events and emit
 * acknowledgements to callers, either kept in a single slot or passed per call.
 */
package com.dorsatia.vntaxi.network.Socket;

import com.dorsatia.vntaxi.advertisement.modal.ItemAdvertisement;
import com.dorsatia.vntaxi.models.ItemBooking;
import com.dorsatia.vntaxi.models.NotifyModal;

import java.util.ArrayList;
import java.util.List;

public interface TaxiSocketListener {
    interface OnClientNotifyListener {
        void onNotify(NotifyModal data);
    }

    interface BookingHistoryListener {
        /**
         * Receives the booking:command reply data, cast to ArrayList by TaxiSocket.
         */
        void onResult(ArrayList<ItemBooking> data);
    }

    interface AdvertisementListener {
        void onAdsResponse(List<ItemAdvertisement> data);
    }

    interface BookingResultListener {
        void onSuccess(String message);
    }

    interface OnRequestListener {
        void onSuccess();

        /**
         * Receives the server's message, an exception message, or the app's internet-interrupt
         * string.
         */
        void onError(String message);
    }

    interface ICompleteAckListener {
        void onComplete();
    }

    interface OnGetOutCarListener {
        void onSend();
    }

    interface OnSignOutListener {
        void onSignOut();
    }
}
