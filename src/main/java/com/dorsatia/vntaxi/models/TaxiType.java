/*
 * Describes one taxi type decoded from JSON and passed as a Parcelable, and lazily builds a Google
 * Maps marker icon from its image_icon URL. updateMarkerIcon asks Picasso to load that URL into a
 * Target kept in mTarget. Picasso holds only a weak reference to a Target, so keeping it in a
 * field stops it being collected before the load ends. When the bitmap arrives, the Target scales
 * it and stores a BitmapDescriptor in bitmapMarker. getBitmapMarker returns null until then or
 * when the load fails.
 */
package com.dorsatia.vntaxi.models;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.dorsatia.vntaxi.global.main.MainApp;

public class TaxiType implements Parcelable {
    @SerializedName("image_cost")
    public String image_cost;
    @SerializedName("auto_calculate")
    public  String auto_calculate;
    @SerializedName("hotline")
    public String hotline;
    public  String image_icon;
    private static final String TAG = "TaxiType";
    @Expose
    @SerializedName("name_en")
    private String name_en;
    @Expose
    @SerializedName("request_type_img")
    private String image;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("manual")
    private String manual;
    @Expose
    @SerializedName("name")
    private String name;
    @SerializedName("showup")
    public int showup;
    /**
     * Neither field is parcelled. A copy rebuilt from a parcel starts with no marker bitmap and a
     * new Target, which updateMarkerIcon loads into.
     */
    BitmapDescriptor bitmapMarker;
    Target mTarget;

    /**
     * Reads in the same order writeToParcel writes, including showup as an int in fifth place. It
     * then creates the Target at once; bitmapMarker stays null until updateMarkerIcon runs.
     */
    protected TaxiType(Parcel in) {
        name = in.readString();
        name_en = in.readString();
        image = in.readString();
        id = in.readString();
        showup = in.readInt();
        image_cost = in.readString();
        auto_calculate = in.readString();
        hotline = in.readString();
        image_icon = in.readString();
        manual = in.readString();
        if (mTarget == null) {
            createMarkerTarger();
        }
    }

    private void createMarkerTarger() {
        mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Scale the loaded icon to 48dp for use as a map marker
                Resources r = MainApp.instance().getResources();
                // Converts 48dp to pixels and rounds to nearest by adding 0.5 before truncating:
                // at density 2.0, 48 × 2.0 + 0.5 = 96.5, giving 96 px; at density 1.5 it gives
                // 72.5, so 72 px.
                int px = (int) (48 * r.getDisplayMetrics().density + 0.5f);
                // Scales to a square, so a source bitmap that is not square is stretched; the
                // final true asks for filtering while scaling.
                Bitmap img = Bitmap.createScaledBitmap(bitmap, px, px, true);
                bitmapMarker = BitmapDescriptorFactory.fromBitmap(img);
                Log.d(TAG, "ICONLOAD SUCCESS");
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // On failure bitmapMarker stays null, so a later updateMarkerIcon call tries
                // again.
                Log.d(TAG, "FAILED FAILLED: " + errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.d(TAG, "ICONLOAD PREPARE");
            }
        };
    }

    public String getHotline() {
        return hotline;
    }

    public String getImageIcon() {
        return image_icon;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public String getName_en() {
        return name_en;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns "" for a null or empty name so callers can show it directly.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares by id only and casts without a type check, so the argument must be a TaxiType
        // with a non-null id on this object's side.
        return ((TaxiType) obj).getId().equals(getId());
    }

    /**
     * Null until a load started by updateMarkerIcon has succeeded.
     */
    public BitmapDescriptor getBitmapMarker() {
        return bitmapMarker;
    }

    /**
     * Starts a load while no marker bitmap exists, also for a copy from a parcel, whose Target
     * exists already; Picasso keeps at most one request per Target.
     */
    public void updateMarkerIcon() {
        if (bitmapMarker == null) {
            if (mTarget == null) createMarkerTarger();
            Picasso.with(MainApp.instance()).load(image_icon).into(mTarget);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(name_en);
        dest.writeString(image);
        dest.writeString(id);
        dest.writeInt(showup);
        dest.writeString(image_cost);
        dest.writeString(auto_calculate);
        dest.writeString(hotline);
        dest.writeString(image_icon);
        dest.writeString(manual);
    }

    public static final Creator<TaxiType> CREATOR = new Creator<TaxiType>() {
        @Override
        public TaxiType createFromParcel(Parcel in) {
            return new TaxiType(in);
        }

        @Override
        public TaxiType[] newArray(int size) {
            return new TaxiType[size];
        }
    };
}
