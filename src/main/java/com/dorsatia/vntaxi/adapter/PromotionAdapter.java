/*
 * Shows one card per promo item in a RecyclerView, all inflated from the same layout and filled by
 * the holder's bindData with the item's name, code and end time. Taps on the card and on the
 * use-now button both go to a single PromotionItemListener along with the row's item. The adapter
 * keeps the listener and hands it to each holder on every bind, so a listener set later reaches
 * rows as they are rebound. updateData swaps in the caller's list, while addAll appends to the
 * current one.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder2> {


    private Context mContext;
    /**
     * The constructor always overwrites this. If it is given null, getItemCount reports 0, but
     * addAll needs a real list first.
     */
    private ArrayList<ItemPromoData> mData = new ArrayList<>();
    PromotionItemListener mListener;

    public PromotionAdapter(Context mContext, ArrayList<ItemPromoData> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setPromotionItemListener(PromotionItemListener listener) {
        this.mListener = listener;
    }


    @Override
    public PromotionViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_promotion_2_view, parent, false);
        return new PromotionViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder2 holder, int position) {
        // The current listener is passed on every bind, so recycled holders pick up a listener
        // that was set after they were created.
        holder.bindData(mData.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        if (mData == null) return 0;
        return mData.size();
    }

    public void updateData(List<ItemPromoData> data) {
        // The cast needs an ArrayList, and any other List throws ClassCastException. The adapter
        // then shares the caller's list instead of copying it.
        this.mData = (ArrayList<ItemPromoData>) data;
        notifyDataSetChanged();
    }

    public void addAll(List<ItemPromoData> data) {
        // Null or empty input leaves the list untouched and skips the refresh.
        if (data != null && data.size() > 0) {
            this.mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the last bound item and listener so that both click handlers can report the item the
     * row currently shows.
     */
    public class PromotionViewHolder2 extends BaseViewHolder {
        @BindView(R.id.wrap_promo_view)
        CardView _wrapPromoView;
        @BindView(R.id.txt_title_promo)
        TextView _txtTitlePromo;
        @BindView(R.id.txt_promo_code)
        TextView _txtPromoCode;
        @BindView(R.id.txt_promo_expire_time)
        TextView _txtPromoExpire;
        private ItemPromoData mItemData;
        PromotionItemListener listener;

        public PromotionViewHolder2(View view) {
            super(view);
        }

        @Override
        public void onViewCreated() {
            // The handler reads mItemData and listener at tap time, so it reports whichever item
            // was last bound to this recycled holder.
            _wrapPromoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onSelected(mItemData);
                }
            });
        }


        public void bindData(ItemPromoData data, PromotionItemListener listener) {
            this.mItemData = data;
            this.listener = listener;
            _txtTitlePromo.setText(data.getName());
            _txtPromoCode.setText(mItemData.getCode());
            // The localized expire label and the end time are joined by one space, for example a
            // label "Expire" and end time value T give "Expire T".
            _txtPromoExpire.setText(mContext.getString(R.string.title_text_expire) + " " + mItemData.getTimeEnd());
        }


        @OnClick(R.id.use_now_bottom)
        public void userNowClick(View view) {
            // Does nothing before bindData has supplied a listener, or if the adapter's listener
            // is null.
            if (listener != null) listener.onUseNow(mItemData);
        }
    }


    public interface PromotionItemListener {
        void onSelected(ItemPromoData itemData);

        void onUseNow(ItemPromoData itemData);
    }

}
