package com.dorsatia.vntaxi.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One inbox message, parsed by Gson from the inbox list (and inbox detail) reply and passed to the
 * details screen as a Parcelable. The id is a numeric string; callers parse it as an int.
 */
public class MessageInbox implements Parcelable {
    String id;
    String title;
    String create_date;
    String thumbnail;
    /**
     * HTML body; sent by the detail reply, usually absent from the list reply.
     */
    String content;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MessageInbox(Parcel in) {
        id = in.readString();
        title = in.readString();
        create_date = in.readString();
        thumbnail = in.readString();
        content = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(create_date);
        dest.writeString(thumbnail);
        dest.writeString(content);
    }

    public static final Creator<MessageInbox> CREATOR = new Creator<MessageInbox>() {
        @Override
        public MessageInbox createFromParcel(Parcel in) {
            return new MessageInbox(in);
        }

        @Override
        public MessageInbox[] newArray(int size) {
            return new MessageInbox[size];
        }
    };
}
