// Stand-in for Google Play services base (com.google.android.gms.common.api): a connection to Play
// services. The stand-in host is always there: connect() succeeds at once and tells the registered
// callbacks; connection failures never happen.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private boolean connected;

    /**
     * Unlike Play services, whose connect() returns before onConnected arrives, this stub calls
     * the callbacks inside connect().
     */
    public void connect() {
        if (!connected) {
            connected = true;
            for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                callback.onConnected(null);
            }
        }
    }

    public void disconnect() {
        connected = false;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.add(callback);
        if (connected) {
            callback.onConnected(null);
        }
    }

    /**
     * The listener is dropped in this stub.
     */
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient() {
            };
        }
    }
}
