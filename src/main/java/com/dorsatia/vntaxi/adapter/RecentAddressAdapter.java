/*
 * Lists recent addresses in a RecyclerView in one of two modes chosen at construction. With
 * seeLess false every address gets a row from the address layout. With seeLess true and more than
 * three addresses, exactly four rows appear: the first three addresses, then a trailing row from
 * the more layout whose tap calls onMoreClick. Three or fewer addresses appear as plain rows.
 * getItemCount, getItemViewType and onBindViewHolder apply the same last-position test, so they
 * must change together.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public class RecentAddressAdapter extends RecyclerView.Adapter<RecentAddressAdapter.RecentAddressViewHolder> {


    private Context mContext;
    private ArrayList<Address> mData;
    private boolean mSeeLess = false;


    int view_type_1 = R.layout.item_recent_address;
    int view_type_2 = R.layout.item_recent_more_address;


    public RecentAddressAdapter(Context mContext, ArrayList<Address> mData, boolean seeLess) {
        this.mContext = mContext;
        this.mData = mData;
        this.mSeeLess = seeLess;
    }

    RecentAddressListener recentAddressListener;

    public void setRecentAddressListener(RecentAddressListener recentAddressListener) {
        this.recentAddressListener = recentAddressListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Expanded mode: every row is an address.
        if (!mSeeLess) return 1;
        // In collapsed mode the last row is the "more" entry
        if (getItemCount() > 3 && position == getItemCount() - 1) {
            // Example: with 10 addresses in see-less mode getItemCount is 4, so position 3 is the
            // more row and positions 0 to 2 show addresses 0 to 2.
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecentAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the address layout. Every other value, which here is only 2, gets the more
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(view_type_1, parent, false);
            return new RecentAddressViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(view_type_2, parent, false);
            return new RecentAddressViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecentAddressViewHolder holder, int position) {
        if (!mSeeLess) {
            holder.fillData(mData.get(position), position);
        } else {
            if (getItemCount() > 3 && position == getItemCount() - 1) {
                // The more row binds without an address, so mData.get(3) is never read for it.
                holder.onMoreClick();
            } else {
                holder.fillData(mData.get(position), position);
            }
        }

    }

    @Override
    public int getItemCount() {
        if (!mSeeLess) return mData != null ? mData.size() : 0;
        else {
            if (mData != null) {
                if (mData.size() > 3) {
                    // mSeeLess is true on this branch, so the result is 4: three addresses plus
                    // the more row.
                    return mSeeLess ? 4 : mData.size() + 1;
                } else {
                    // Three or fewer addresses get no more row, and each address is shown.
                    return mData.size();
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Keeps the caller's list reference, and passing null empties the view.
     */
    public void updateData(ArrayList<Address> data) {
        this.mData = data;
        notifyDataSetChanged();
    }


    /**
     * Serves both the address and more layouts, which is why its text views may be null.
     */
    public class RecentAddressViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_short_address)
        @Nullable
        TextView _txtShortAddress;
        @BindView(R.id.txt_full_address)
        @Nullable
        TextView _txtFullAddress;

        public RecentAddressViewHolder(View view) {
            super(view);
        }

        @Override
        public void onViewCreated() {

        }

        public void fillData(Address address, int position) {
            // fillData is used only for address rows, which need both text views, because a null
            // binding here would throw.
            _txtFullAddress.setText(address.getAddress());
            _txtShortAddress.setText(address.getShortAddress());
            // A fresh listener capturing this address is set on each bind, so a recycled row
            // reports the address it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recentAddressListener != null)
                        recentAddressListener.onItemAddressClick(address);
                }
            });
        }


        /**
         * Binds the more row by marking the view from getRootView as selected and routing its taps
         * to the listener's onMoreClick.
         */
        public void onMoreClick() {
            getRootView().setSelected(true);
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recentAddressListener != null)
                        recentAddressListener.onMoreClick();
                }
            });
        }
    }


    /**
     * Receives taps from address rows, with their Address, and from the more row, without one.
     */
    public interface RecentAddressListener {
        void onItemAddressClick(Address address);

        void onMoreClick();
    }
}
