/*
 * Holds the detail of one booking, with its data item made Parcelable so it can be carried in a
 * Parcel. The Parcel constructor and writeToParcel handle 18 fields. They must read and write them
 * in exactly the same order, because a Parcel is read back by position. ticket and trip are not
 * written, so they come back null after a round trip.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryBookingDetailResponse extends BaseDataResponse<HistoryBookingDetailResponse.HistoryBookingDetailItem> {

    /**
     * Wraps a trip_name string read through getTripName.
     */
    public class Trip {
        String trip_name;

        public String getTripName() {
            return trip_name;
        }
    }

    /**
     * Wraps a ticket_seat_name string read through getTicketSeatName.
     */
    public class Ticket {
        String ticket_seat_name;

        public String getTicketSeatName() {
            return ticket_seat_name;
        }
    }

    /**
     * Static nested class, so CREATOR can build it without an enclosing response instance.
     */
    public static class HistoryBookingDetailItem implements Parcelable {
        /**
         * These two fields are not included in the Parcel and are lost on unparcelling.
         */
        public Ticket ticket;
        public Trip trip;
        public String id;
        public String bookingdate;
        public String content;
        public String payment_method_id;
        /**
         * Start coordinates are strings while end coordinates are doubles. The read and write
         * calls use the matching readString/writeString or readDouble/writeDouble for each.
         */
        public String longitude_start;
        public String latitude_start;
        public String content_end;
        public double longitude_end;
        public double latitude_end;
        public int status;
        public String notice;
        public String distance;
        public String type_booking;
        public double fare;
        public String status_name;
        public String request_company_name;
        public String pay_status_name;
        public String pay_status;


        /**
         * Reading order must mirror writeToParcel field by field. For example, swapping notice and
         * distance here would put each value into the other's field without any error.
         */
        protected HistoryBookingDetailItem(Parcel in) {
            id = in.readString();
            bookingdate = in.readString();
            content = in.readString();
            payment_method_id = in.readString();
            longitude_start = in.readString();
            latitude_start = in.readString();
            content_end = in.readString();
            longitude_end = in.readDouble();
            latitude_end = in.readDouble();
            status = in.readInt();
            notice = in.readString();
            distance = in.readString();
            type_booking = in.readString();
            fare = in.readDouble();
            status_name = in.readString();
            request_company_name = in.readString();
            pay_status_name = in.readString();
            pay_status = in.readString();

        }

        public String getId() {
            return id;
        }

        public String getRequestCompanyName() {
            return request_company_name;
        }

        public String getStatusName() {
            return status_name;
        }

        public double getFare() {
            return fare;
        }

        public String getBookingdate() {
            return bookingdate;
        }

        public String getContent() {
            return content;
        }

        public String getLongitudeStart() {
            return longitude_start;
        }

        public String getLatitudeStart() {
            return latitude_start;
        }

        public String getContentEnd() {
            return content_end;
        }

        public double getLongitudeEnd() {
            return longitude_end;
        }

        public double getLatitudeEnd() {
            return latitude_end;
        }

        public int getStatus() {
            return status;
        }


        /**
         * Returns payment_method_id; no separate billing field exists.
         */
        public String getBillingType() {
            return payment_method_id;
        }

        public String getNotice() {
            return notice;
        }

        public String getDistance() {
            return distance;
        }

        public String getPayStatusName() {
            return pay_status_name;
        }

        public String getTypeBooking() {
            return type_booking;
        }

        public String getPayStatus() {
            return pay_status;
        }

        /**
         * Rebuilds items from a Parcel through the protected constructor, and supplies typed
         * arrays for bulk unparcelling.
         */
        public static final Creator<HistoryBookingDetailItem> CREATOR = new Creator<HistoryBookingDetailItem>() {
            @Override
            public HistoryBookingDetailItem createFromParcel(Parcel in) {
                return new HistoryBookingDetailItem(in);
            }

            @Override
            public HistoryBookingDetailItem[] newArray(int size) {
                return new HistoryBookingDetailItem[size];
            }
        };

        /**
         * Zero signals the Parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(bookingdate);
            dest.writeString(content);
            dest.writeString(payment_method_id);
            dest.writeString(longitude_start);
            dest.writeString(latitude_start);
            dest.writeString(content_end);
            dest.writeDouble(longitude_end);
            dest.writeDouble(latitude_end);
            dest.writeInt(status);
            dest.writeString(notice);
            dest.writeString(distance);
            dest.writeString(type_booking);
            dest.writeDouble(fare);
            dest.writeString(status_name);
            dest.writeString(request_company_name);
            dest.writeString(pay_status_name);
            dest.writeString(pay_status);
        }
    }
}
