/*
 * Place value carrying a map position, a full and a short address text and an optional place id.
 * It is Parcelable so it can travel in Intents and Bundles. Each constructor fills a different
 * subset of fields and leaves the rest null.
 */
package com.dorsatia.vntaxi.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class Address implements Parcelable {
    private String placeId;
    private LatLng position;
    private String address;
    private String shortAddress;
    /**
     * Leaves placeId and shortAddress null.
     */
    public Address (LatLng position, String address){
        this.position = position;
        this.address = address;
    }
    public Address(double latitude, double longitude, String shortAddress, String address, String placeId) {
        this.position = new LatLng(latitude, longitude);
        this.address = address;
        this.placeId = placeId;
        this.shortAddress = shortAddress;
    }

    /**
     * Leaves placeId null.
     */
    public Address(double latitude, double longitude, String shortAddress, String address) {
        this.position = new LatLng(latitude, longitude);
        this.address = address;
        this.shortAddress = shortAddress;

    }


    public Address(LatLng position,String shortAddress, String address, String placeId) {
        this.position = position;
        this.address = address;
        this.placeId = placeId;
        this.shortAddress = shortAddress;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: placeId, position, address,
     * shortAddress. Changing one order without the other shifts every value.
     */
    protected Address(Parcel in) {
        placeId = in.readString();
        position = in.readParcelable(LatLng.class.getClassLoader());
        address = in.readString();
        shortAddress = in.readString();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getPlaceId() {
        return placeId;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public String getShortAddress() {
        return shortAddress;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The position is written as a nested Parcelable, so the reader must pass LatLng's class
     * loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeParcelable(position, flags);
        dest.writeString(address);
        dest.writeString(shortAddress);
    }
}
