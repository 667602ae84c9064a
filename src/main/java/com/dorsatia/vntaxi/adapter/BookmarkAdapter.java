/*
 * Lists saved favourite addresses, each row showing its address text and a checked favourite box.
 * Tapping a row passes the address to the click listener. Unchecking the box deletes the address
 * from the favourites table by place id, removes it from mData and refreshes the list.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.databaseHelper.FavouriteTable;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public class BookmarkAdapter extends BaseArrayAdapter<Address, BookmarkAdapter.BookmarkViewHolder> {

    public BookmarkAdapter(Context context, int resource) {
        super(context, resource);
    }

    public BookmarkAdapter(Context context, int mResLayout, OnItemClickListener listener) {
        super(context, mResLayout, listener);
    }

    public BookmarkAdapter(Context context, int mResLayout, ArrayList data, OnItemClickListener listener) {
        super(context, mResLayout, listener);
        // Uses the given list directly as the row data, so rows appear without a call to
        // updateData.
        this.mData = data;
        this.mResLayout = mResLayout;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new BookmarkViewHolder(view);
    }

    public class BookmarkViewHolder extends ViewHolder<Address> {
        @BindView(android.R.id.text1)
        TextView txtText1;

        @BindView(R.id.ck_favourite_address)
        CheckBox ckFavourite;

        public BookmarkViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        void bindData(final int position, Address item, final OnItemClickListener onItemClickListener) {
            // The listener looks up mData at click time, using the position captured when the row
            // was bound.
            mView.findViewById(R.id.item_suggest_address_row).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(BookmarkAdapter.this.mData.get(position));
                    }
                }
            });
            txtText1.setText(BookmarkAdapter.this.mData.get(position).getAddress());
            // The box is checked before its listener is attached, so this call cannot trigger a
            // delete.
            ckFavourite.setChecked(true);
            ckFavourite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Re-checking does nothing. Unchecking removes the favourite first from
                    // storage and then from the list, and later rows move up by one: removing
                    // position 1 of 3 leaves the old position 2 at index 1.
                    if (!isChecked) {
                        FavouriteTable.delete(BookmarkAdapter.this.mData.get(position).getPlaceId());
                        BookmarkAdapter.this.mData.remove(position);
                        BookmarkAdapter.this.notifyDataSetChanged();
                    }
                }
            });

        }
    }

}
