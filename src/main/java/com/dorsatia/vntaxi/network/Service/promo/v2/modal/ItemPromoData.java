/*
 * Parcelable promotion record with display helpers. Two pairs of fields hold alternatives for one
 * value, createdate or text_create_date and promo_code or code, and the getters prefer the first
 * of each when it is non-empty. The Parcel constructor and writeToParcel handle the same eight
 * strings in the same order, so a field added to one must go to the same slot in the other.
 * haveService looks for an exact entry in a comma-separated service list.
 */
package com.dorsatia.vntaxi.network.Service.promo.v2.modal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ItemPromoData implements Parcelable {
    public String name;
    public String description;
    public String createdate;
    public String text_create_date;
    public String time_end;
    public String code;
    public String promo_code;
    public String service_list;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedate() {
        // Falls back to text_create_date when createdate is null or empty, even if the fallback is
        // null too.
        return TextUtils.isEmpty(createdate) ? text_create_date : createdate;
    }

    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" into "HH:mm dd-MM-yyyy" for display; returns an empty string
     * when there is no end time or the text does not parse.
     */
    public String getTimeEnd() {
        if (time_end == null) return "";
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
        // parse and format both use the default time zone, so the clock time is not shifted.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(time_end);

            SimpleDateFormat toFormat = new SimpleDateFormat("HH:mm dd-MM-yyyy");

            return toFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getCode() {
        // Returns code when promo_code is null or empty.
        return TextUtils.isEmpty(promo_code) ? code : promo_code;
    }

    /**
     * A promotion known only by the code the user typed (PromotionInputDialogFragment).
     */
    public ItemPromoData(String code) {
        // Both fields get the typed text, so getCode returns it whichever field is read.
        this.code = code;
        this.promo_code = code;
    }

    protected ItemPromoData(Parcel in) {
        name = in.readString();
        description = in.readString();
        // text_create_date is read before createdate, matching the write order in writeToParcel;
        // swapping one side alone would swap the two values.
        text_create_date = in.readString();
        createdate = in.readString();
        time_end = in.readString();
        code = in.readString();
        promo_code = in.readString();
        service_list = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(text_create_date);
        dest.writeString(createdate);
        dest.writeString(time_end);
        dest.writeString(code);
        dest.writeString(promo_code);
        dest.writeString(service_list);
    }

    public static final Creator<ItemPromoData> CREATOR = new Creator<ItemPromoData>() {
        @Override
        public ItemPromoData createFromParcel(Parcel in) {
            return new ItemPromoData(in);
        }

        @Override
        public ItemPromoData[] newArray(int size) {
            return new ItemPromoData[size];
        }
    };

    public boolean haveService(String request) {

        if (!TextUtils.isEmpty(service_list)) {
            // Split on bare commas with no trimming and case-sensitive equals: with "1,2,5",
            // request "2" gives true, "25" gives false, and "1, 2" would hold " 2", not "2".
            List<String> serviceList = Arrays.asList(service_list.split(","));
            return serviceList.contains(request);
        }

        // A null or empty list matches no service.
        return false;

    }
}
