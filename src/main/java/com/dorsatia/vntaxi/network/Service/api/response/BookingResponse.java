/*
 * Booking reply whose data holds request_booking_id, which is read through getId.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

public class BookingResponse extends BaseDataResponse<BookingResponse.BookingData> {

    public BookingResponse() {
    }

    public class BookingData {

        String request_booking_id;

        public String getId() {
            return request_booking_id;
        }
    }
}
