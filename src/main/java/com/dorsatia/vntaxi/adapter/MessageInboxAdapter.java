/*
 * Lists inbox messages in a RecyclerView, each row with a title, a creation date, a thumbnail
 * loaded by Picasso and an unread marker. A message counts as read when its numeric id exists in
 * MessageInboxTable, which is queried on every bind. setData swaps the whole list and redraws all
 * rows.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.databaseHelper.MessageInboxTable;
import com.dorsatia.vntaxi.models.MessageInbox;

import java.util.List;

public class MessageInboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    List<MessageInbox> mData;

    public MessageInboxAdapter(Context context, List<MessageInbox> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_inbox, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageInbox message = mData.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_title.setText(message.getTitle());
        itemHolder.tv_date.setText(message.getCreate_date());
        // fit() scales the image to the ImageView's size, so Picasso waits until the view has been
        // measured before loading.
        Picasso.with(mContext).load(Uri.parse(message.getThumbnail())).fit().into(itemHolder.iv_thumb);

        // The id string must parse as an int, or NumberFormatException is thrown. An id missing
        // from the table means unread; e.g. an id "12" that was never stored shows the marker.
        if (!MessageInboxTable.getInstance(mContext).checkExist(Integer.parseInt(message.getId()))) {
            itemHolder.setUnRead(true);
        } else {
            itemHolder.setUnRead(false);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 :  mData.size();
    }


    public static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_date;
        ImageView iv_thumb;
        ImageView ivUnRead;
        public ItemHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            ivUnRead = itemView.findViewById(R.id.iv_un_read);
        }

        /**
         * INVISIBLE keeps the marker's space, so the row layout does not shift between read and
         * unread.
         */
        public void setUnRead(boolean isUnRead) {
            if (isUnRead) {
                ivUnRead.setVisibility(View.VISIBLE);
            } else {
                ivUnRead.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setData(List<MessageInbox> data) {
        mData = data;
        notifyDataSetChanged();
    }
}
