/*
 * Response models for the payment gateway. Each response extends BaseResponse, which holds a
 * numeric result code, a message and a typed data payload. The result is compared against the
 * ResultValue codes. List payloads hold items that implement Parcelable, so screens can pass them
 * inside a Parcel. RemoveCardResponse and CheckAccount extend the raw BaseResponse, so their data
 * comes back as an untyped Object. Several of these are non-static inner classes, which tie each
 * instance to an enclosing DataPaymentResponse.
 */
package com.dorsatia.vntaxi.network.Service.paymentservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DataPaymentResponse {

    /**
     * No setter or constructor assigns these fields; their names mirror the response keys result,
     * message and data.
     */
    public static class BaseResponse<T>{

        /**
         * Checked against ResultValue, where 0 means success.
         */
        private int result;
        private String message;
        private T data;

        public int getResult() {
            return result;
        }

        public String getMessage() {
            return message;
        }

        public T getData() {
            return data;
        }

    }

    public static class PaymentResponse extends BaseResponse<ArrayList<PaymentResponse.CompletePayInfo>>{
        public  static class CompletePayInfo implements Parcelable {
            String card_name, company_name, trans_id, amount;

            /**
             * Reads must follow exactly the order that writeToParcel writes: card_name,
             * company_name, trans_id, amount. Reordering either side silently swaps field values.
             */
            protected CompletePayInfo(Parcel in) {
                card_name = in.readString();
                company_name = in.readString();
                trans_id = in.readString();
                amount = in.readString();
            }

            public String getCardName() {
                return card_name;
            }

            public String getCompanyName() {
                return company_name;
            }

            public String getTransId() {
                return trans_id;
            }

            public String getAmount() {
                return amount;
            }

            /**
             * Returns 0 because only strings are written and no file descriptors are involved.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(card_name);
                dest.writeString(company_name);
                dest.writeString(trans_id);
                dest.writeString(amount);
            }

            /**
             * Android looks up this static CREATOR by name to rebuild instances through the
             * protected Parcel constructor.
             */
            public static final Creator<CompletePayInfo> CREATOR  = new Creator<CompletePayInfo>() {
                @Override
                public CompletePayInfo createFromParcel(Parcel in) {
                    return new CompletePayInfo(in);
                }

                @Override
                public CompletePayInfo[] newArray(int size) {
                    return new CompletePayInfo[size];
                }
            };
        }
    }

    public static class HistoryPaymentResponse extends BaseResponse<ArrayList<HistoryPaymentResponse.HistoryItem>>{

        public static class HistoryItem implements Parcelable {
            /**
             * Unlike the other items, these nine fields are public and have no getters.
             */
            public String taxi_code, taxi_serial, driver_phone, driver_name, driver_code, paid_amount, date, client_phone, transaction_id;

            /**
             * Mirrors the write order in writeToParcel, field for field, from taxi_code through
             * transaction_id.
             */
            protected HistoryItem(Parcel in) {
                taxi_code = in.readString();
                taxi_serial = in.readString();
                driver_phone = in.readString();
                driver_name = in.readString();
                driver_code = in.readString();
                paid_amount = in.readString();
                date = in.readString();
                client_phone = in.readString();
                transaction_id = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(taxi_code);
                dest.writeString(taxi_serial);
                dest.writeString(driver_phone);
                dest.writeString(driver_name);
                dest.writeString(driver_code);
                dest.writeString(paid_amount);
                dest.writeString(date);
                dest.writeString(client_phone);
                dest.writeString(transaction_id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<HistoryItem> CREATOR = new Creator<HistoryItem>() {
                @Override
                public HistoryItem createFromParcel(Parcel in) {
                    return new HistoryItem(in);
                }

                @Override
                public HistoryItem[] newArray(int size) {
                    return new HistoryItem[size];
                }

            };
        }
    }

    /**
     * Its payload is a single item rather than a list. As a non-static inner class, each instance
     * is bound to an enclosing DataPaymentResponse.
     */
    public class RequireCardIDResponse extends BaseResponse<RequireCardIDResponse.RequireCardIdItem>{
        public class RequireCardIdItem {

            /**
             * The only field, read back through getCardNumber.
             */
            String card_number;

            public String getCardNumber() {
                return card_number;
            }
        }
    }

    public static class DriverInfoResponse extends BaseResponse<ArrayList<DriverInfoResponse.DriverInfo>>{

        public static class DriverInfo implements Parcelable {
            String fullname, driver_code, phone, taxi_code, taxi_serial;

            /**
             * Must stay in the same order as writeToParcel below: fullname, driver_code, phone,
             * taxi_code, taxi_serial.
             */
            protected DriverInfo(Parcel in) {
                fullname = in.readString();
                driver_code = in.readString();
                phone = in.readString();
                taxi_code = in.readString();
                taxi_serial = in.readString();
            }

            public String getFullname() {
                return fullname;
            }

            public String getDriverCode() {
                return driver_code;
            }

            public String getPhone() {
                return phone;
            }

            public String getTaxiCode() {
                return taxi_code;
            }

            public String getTaxiSerial() {
                return taxi_serial;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(fullname);
                dest.writeString(driver_code);
                dest.writeString(phone);
                dest.writeString(taxi_code);
                dest.writeString(taxi_serial);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<DriverInfo> CREATOR = new Creator<DriverInfo>() {
                @Override
                public DriverInfo createFromParcel(Parcel in) {
                    return new DriverInfo(in);
                }

                @Override
                public DriverInfo[] newArray(int size) {
                    return new DriverInfo[size];
                }
            };
        }
    }

    /**
     * Its card items are not Parcelable, unlike the payment, history and driver items, so they
     * cannot be written into a Parcel as they stand.
     */
    public class PaymentMethodAddedResponse extends BaseResponse<ArrayList<PaymentMethodAddedResponse.CardInfo>>{

        public class CardInfo {

            /**
             * Each of these eleven fields has exactly one getter below, though several getter
             * names differ from their field names.
             */
            private String debt, company_name, card_name, limit, card_token,  issued_date,  card_pin, card_type_label, card_number, card_type, expiry_date;


            /**
             * The balance shown to callers comes from the limit field; there is no separate
             * balance field.
             */
            public String getBalance(){
                return limit;
            }

            public String getToken() {
                return card_token;
            }

            public String getCardNumber() {
                return card_number;
            }

            public String getCardPin() {
                return card_pin;
            }

            public String getCardType() {
                return card_type;
            }

            public String getCardNameHolder() {
                return card_name;
            }

            public String getCompanyName() {
                return company_name;
            }

            public String getDebt() {
                return debt;
            }

            public String getCardTypeLabel() {
                return card_type_label;
            }

            public String getExpiryDate() {
                return expiry_date;
            }

            /**
             * Returns issued_date.
             */
            public String getIssureDate() {
                return issued_date;
            }
        }
    }

    /**
     * Uses the raw BaseResponse, so only result and message are typed.
     */
    public class RemoveCardResponse extends BaseResponse{

    }

    public class CheckAccount extends BaseResponse{

    }

    /**
     * Result codes returned by the gateway in BaseResponse.result.
     */
    public class ResultValue{
        public static final int QRNotExist = 10;
        public static final int Success = 0;
        public static final int ParamsInvalid = 100;
        public static final int CardIdInvalid = 101;
        public static final int PinInValid = 102;
    }
}
