/*
 * Names a selectable language by display name, meta code and flag, and can be passed as a
 * Parcelable.
 */
package com.dorsatia.vntaxi.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Language implements Parcelable {

    String name, meta, flag;


    public Language(String name, String meta, String flag) {
        this.name = name;
        this.meta = meta;
        this.flag = flag;
    }

    protected Language(Parcel in) {
        name = in.readString();
        meta = in.readString();
        flag = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getMeta() {
        return meta;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Two languages are equal when their meta strings match, whatever their name or flag; the
     * other object's meta is dereferenced first. For example, ("English","en",x) equals
     * ("Anglais","en",y).
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Language) {
            return ((Language) obj).getMeta().equals(meta);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes meta alone so that objects equal by meta hash alike, with 0 for a null meta.
        return meta == null ? 0 : meta.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order name, meta, flag must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(meta);
        dest.writeString(flag);
    }

    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel in) {
            return new Language(in);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };
}
