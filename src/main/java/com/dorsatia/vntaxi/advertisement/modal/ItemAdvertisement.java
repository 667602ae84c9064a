/*
 * Carries one advertisement's id, title, image URL, note, start and expiry dates and data type,
 * and makes it Parcelable so a list of these can travel inside a Bundle. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order, which
 * lets CREATOR rebuild each item.
 */
package com.dorsatia.vntaxi.advertisement.modal;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemAdvertisement implements Parcelable {
    public int id;
    public String title;
    public String img_url;
    public String note;
    public String expire_date;
    public String start_date;
    public String data_type;

    /**
     * Reads must follow writeToParcel's order exactly, so a new field has to be added at the same
     * position in both methods.
     */
    protected ItemAdvertisement(Parcel in) {
        id = in.readInt();
        title = in.readString();
        img_url = in.readString();
        note = in.readString();
        expire_date = in.readString();
        start_date = in.readString();
        data_type = in.readString();
    }

    public static final Creator<ItemAdvertisement> CREATOR = new Creator<ItemAdvertisement>() {
        @Override
        public ItemAdvertisement createFromParcel(Parcel in) {
            return new ItemAdvertisement(in);
        }

        @Override
        public ItemAdvertisement[] newArray(int size) {
            return new ItemAdvertisement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(img_url);
        dest.writeString(note);
        dest.writeString(expire_date);
        dest.writeString(start_date);
        dest.writeString(data_type);
    }
}
