/*
 * Shows a list of rows, each with an icon, a title and a description. ItemData holds those three
 * values and can travel in a Parcel. convert builds the item list from parallel title and
 * description lists and a typed array of icon resources. The adapter supplies the single row
 * layout and a ViewHolder, whose bind copies one ItemData into the views.
 */
package com.dorsatia.vntaxi.adapter.describle;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.adapter.BaseAdapter;
import com.dorsatia.vntaxi.adapter.adapter.BaseViewHolder;
import com.dorsatia.vntaxi.adapter.adapter.ItemClickCallback;

import java.util.ArrayList;
import java.util.List;

public class DescribeAdapter extends BaseAdapter<
        DescribeAdapter.ItemData,
        DescribeAdapter.ViewHolder,
        ItemClickCallback> {

    /**
     * The raw list is stored as given, without a copy, and its elements are expected to be
     * ItemData, the adapter's item type.
     */
    public DescribeAdapter(Context context, ArrayList mData) {
        super(context);
        this.mData = mData;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View v, int viewType) {
        return new ViewHolder(mContext, v);
    }

    @Override
    public int layout(int viewType) {
        // Every view type gets the same layout, so viewType is ignored.
        return R.layout.item_describe_view;
    }

    public class ViewHolder extends BaseViewHolder<ItemData, ItemClickCallback> {

        @BindView(R.id.iv_icon) ImageView _ivIcon;
        @BindView(R.id.txt_title) TextView _txtTitle;
        @BindView(R.id.txt_describe) TextView _txtDescribe;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bind(ItemClickCallback itemClickCallback, ItemData itemData, int pos) {
            super.bind(itemClickCallback, itemData, pos);
            _txtTitle.setText(itemData.title);
            _txtDescribe.setText(itemData.describe);
            // icon is a drawable resource id, not a URL, and Picasso loads it from resources into
            // the image view.
            Picasso.with(mContext).load(itemData.icon).into(_ivIcon);
        }
    }

    public static class ItemData implements Parcelable {
        private String title;
        private String describe;
        private int icon;

        public ItemData(String title, String describe, int icon) {
            this.title = title;
            this.describe = describe;
            this.icon = icon;
        }

        /**
         * Fields are read in the same order writeToParcel writes them (title, describe, icon);
         * changing one order without the other mixes up the values.
         */
        protected ItemData(Parcel in) {
            title = in.readString();
            describe = in.readString();
            icon = in.readInt();
        }

        public static final Creator<ItemData> CREATOR = new Creator<ItemData>() {
            @Override
            public ItemData createFromParcel(Parcel in) {
                return new ItemData(in);
            }

            @Override
            public ItemData[] newArray(int size) {
                return new ItemData[size];
            }
        };

        /**
         * One item is built per title, pairing entries by index: with three titles, item 1 gets
         * title 1, description 1 and icon 1. describes must have at least as many entries as
         * titles or get throws; a missing or non-resource icon entry yields id 0. Empty titles
         * give an empty list.
         */
        public static ArrayList<ItemData> convert(List<String> titles, List<String> describes, TypedArray icons) {
            ArrayList<ItemData> data = new ArrayList<>();
            for (int i = 0; i < titles.size(); i++) {
                data.add(new ItemData(titles.get(i), describes.get(i), icons.getResourceId(i, 0)));
            }
            return data;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public int getIcon() {
            return icon;
        }

        @Override
        public int describeContents() {
            // No special objects such as file descriptors are written, so 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(describe);
            dest.writeInt(icon);
        }
    }
}
