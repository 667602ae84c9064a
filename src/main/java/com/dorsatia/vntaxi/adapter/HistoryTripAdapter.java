/*
 * Shows past trips in a RecyclerView, where a null entry in the list stands for a loading row.
 * getItemViewType gives VIEW_ITEM for a trip and VIEW_PROG for null, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder either fills a trip row with date, content, promotion
 * text and a status dot or starts the spinner. The list passed in is the one read, so later
 * changes to it show on the next bind.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.models.HistoryTrip;

import java.util.List;

public class HistoryTripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    Context mContext;
    List<HistoryTrip> mData;

    public HistoryTripAdapter(Context context, List<HistoryTrip> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_trip, parent, false);
            return new ItemHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_progress, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            HistoryTrip trip = mData.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.tv_date.setText(trip.getTimeClientRequest());
            itemHolder.tv_start.setText(trip.getContent());

            // A promotion value of 1 picks the "using promo" text; any other value picks the other
            // text.
            if (trip.getPromotion() == 1) {
                itemHolder.tv_promo.setText(R.string.text_using_promo);
            } else {
                itemHolder.tv_promo.setText(R.string.text_no_using_promo);
            }

            // Status strings map to dot colours: "3" green, "1" or "2" blue, "5" or "9" gray,
            // anything else red. getStatus must not return null here, since equals is called on
            // it.
            if (trip.getStatus().equals("3")) {
                itemHolder.iv_status.setImageResource(R.drawable.ic_circle_green);
            } else if (trip.getStatus().equals("1") || trip.getStatus().equals("2")) {
                itemHolder.iv_status.setImageResource(R.drawable.ic_circle_blue);
            } else if (trip.getStatus().equals("5") || trip.getStatus().equals("9")) {
                itemHolder.iv_status.setImageResource(R.drawable.ic_circle_gray);
            } else {
                itemHolder.iv_status.setImageResource(R.drawable.ic_circle_red);
            }
        } else {
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);

        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * Keeps the four views of a trip row so binding doesn't look them up again.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_start, tv_promo;
        ImageView iv_status;
        public ItemHolder(View itemView) {
            super(itemView);
            tv_start = itemView.findViewById(R.id.tv_start);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_status = itemView.findViewById(R.id.iv_status);
            tv_promo = itemView.findViewById(R.id.tv_promo);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

}
