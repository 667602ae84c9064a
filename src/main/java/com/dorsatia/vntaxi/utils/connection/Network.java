package com.dorsatia.vntaxi.utils.connection;

import android.content.Context;

import com.dorsatia.vntaxi.utils.NetworkUtils;

/**
 * One-shot connection check with a listener. There is one instance per process and it keeps a
 * single listener, so each addOnConnectListener call replaces the previous listener.
 */
public class Network {
    private static Network instance;

    private Context mContext;
    private OnConnectListener mListener;

    private Network(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Network getInstance(Context context) {
        if (instance == null) {
            instance = new Network(context);
        }
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    public Network addOnConnectListener(OnConnectListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Reads the active network state now and reports it to the listener on the calling thread.
     */
    public void checkConnection() {
        boolean connect = NetworkUtils.checkConnect(mContext);
        if (mListener != null) {
            mListener.onConnect(connect);
        }
    }

    public interface OnConnectListener {
        void onConnect(boolean connect);
    }
}
