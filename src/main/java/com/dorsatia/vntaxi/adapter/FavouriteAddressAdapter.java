/*
 * Shows saved addresses in a RecyclerView, either in full or, in "see less" mode, as at most three
 * address rows plus a trailing "more" row. getItemCount and getItemViewType decide how many rows
 * there are and which layout each uses; onCreateViewHolder inflates that layout and
 * onBindViewHolder either fills an address row or wires up the "more" row. Each address row reads
 * its checked state from FavouriteTable and reports checkbox toggles, row taps and "more" taps to
 * the single listener given to setFavouriteListener. updateData swaps the backing list and asks
 * the view to redraw.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.databaseHelper.FavouriteTable;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public class FavouriteAddressAdapter extends RecyclerView.Adapter<FavouriteAddressAdapter.FavouriteAddressViewHolder> {

    /**
     * View types 1 and 2 from getItemViewType pick these two layouts in onCreateViewHolder.
     */
    int view_type_1 = R.layout.item_favourite_address;
    int view_type_2 = R.layout.item_favourite_more_address;

    private ArrayList<Address> mData;
    private Context mContext;
    private FavouriteAddressListener mFavouriteListener;
    /**
     * When true, the list is capped and rows hide their checkbox; read by the row holders as well
     * as the adapter.
     */
    boolean mSeeLess;

    public void setFavouriteListener(FavouriteAddressListener listener) {
        mFavouriteListener = listener;
    }

    public FavouriteAddressAdapter(Context context, ArrayList<Address> list, boolean isSeeLess) {
        mContext = context;
        mData = list;
        mSeeLess = isSeeLess;
    }

    @Override
    public int getItemViewType(int position) {
        if (!mSeeLess) {
            return 1;
        } else {
            if (getItemCount() > 3 && position == getItemCount() - 1) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public FavouriteAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(view_type_1, parent, false);
            return new FavouriteAddressViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(view_type_2, parent, false);
            return new FavouriteAddressViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(FavouriteAddressViewHolder holder, int position) {

        if (!mSeeLess) {
            holder.fillData(mData.get(position));
        } else {
            if (getItemCount() > 3 && position == getItemCount() - 1) {
                holder.onMoreClick();
            } else {
                holder.fillData(mData.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (!mSeeLess) {
            return mData != null ? mData.size() : 0;
        } else {
            if (mData != null) {
                if (mData.size() > 3) {
                    if (!mSeeLess) {
                        return mData.size() + 1;
                    } else {
                        return 4;
                    }
                } else {
                    return mData.size();
                }
            } else {
                return 0;
            }

        }

    }

    /**
     * The list is stored before notifying, so it is kept even when notifyDataSetChanged throws
     * IllegalStateException, which RecyclerView does while it is computing a layout or scrolling;
     * that exception is swallowed.
     */
    public void updateData(ArrayList<Address> data) {
        this.mData = data;

        try {
            notifyDataSetChanged();
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * Row events: a checkbox toggle with its new checked state, a tap on the "more" row, and a tap
     * on an address row.
     */
    public interface FavouriteAddressListener {
        void onFavouriteClick(Address address, boolean isFavourite);
        void onMoreClick();
        void onItemAddressClick(Address address);
    }

    public class FavouriteAddressViewHolder extends BaseViewHolder {

        @Nullable
        @BindView(R.id.txt_short_address)
        TextView _txtShortAddress;

        @Nullable
        @BindView(R.id.txt_full_address)
        TextView _txtFullAddress;

        @Nullable
        @BindView(R.id.ck_favourite_address)
        CheckBox _ckFavouriteAddress;

        public FavouriteAddressViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onViewCreated() {
            if (mSeeLess) {
                if (_ckFavouriteAddress != null) {
                    _ckFavouriteAddress.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Holders are reused, so each call removes or replaces the listeners and the new ones
         * capture the address being bound now.
         */
        public void fillData(final Address address) {
            CheckBox checkBox = getRootView().findViewById(R.id.ck_favourite_address);

            // The listener is removed first so setting the checked state for a recycled row does
            // not report a change for the row's previous address.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(FavouriteTable.isExist(address.getPlaceId()));

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                   if (mFavouriteListener != null) {
                       mFavouriteListener.onFavouriteClick(address, isCheck);
                   }
                }
            });

            // Replaces any click listener left from an earlier bind of this holder.
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFavouriteListener.onItemAddressClick(address);
                }
            });

            // The address texts are set only when the full-address view was found by the binding.
            if (_txtFullAddress != null) {
                _txtFullAddress.setText(address.getAddress());
                _txtShortAddress.setText(address.getShortAddress());

            }
        }

        /**
         * Makes the whole row ask the listener to show more; the row gets no address text.
         */
        public void onMoreClick() {
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("", "View More");
                    if (mFavouriteListener != null) {
                        mFavouriteListener.onMoreClick();
                    }
                }
            });

        }
    }
}
