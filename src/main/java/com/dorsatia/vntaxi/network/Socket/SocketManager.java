/*
 * Wraps one Socket.IO client socket for the app's realtime channel. The constructor builds the
 * socket at once from the current socket API address and the user's token and phone, so those
 * values are fixed when the manager is created. connect, disconnect and emit act only when the
 * socket exists and is in the matching state, and emit drops events while disconnected. destroy
 * disconnects and drops the socket, after which every method does nothing and isConnect returns
 * false.
 */
package com.dorsatia.vntaxi.network.Socket;

import android.util.Log;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Ack;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.global.user.UserManager;

import java.net.URISyntaxException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class SocketManager {

    private static String TAG = "SocketManager";
    private Socket mSocket;
    /**
     * Static and overwritten by each new manager, so it holds the address used by the latest one.
     */
    public static String BaseURL;


    public SocketManager() {
        mSocket = getServerSocket();
    }

    private Socket getServerSocket() {
        BaseURL = MainApp.instance().domainIns.getSocketApi();
        try {

            IO.Options opts = new IO.Options();

            String query = "token="+ UserManager.getInstance().getToken()+"&phone="+UserManager.getInstance().getPhone();
            Log.d(TAG, "query: token=***&phone="+UserManager.getInstance().getPhone());

            opts.query = query;
            // forceNew gives each socket its own connection instead of reusing a cached one for
            // the same URL.
            opts.forceNew = true;
            opts.reconnection = true;
            opts.secure = true;
            // Must match the path where the server mounts Socket.IO, or the handshake fails.
            opts.path = "/v1/socket.io";
            // Websocket only, with no polling fallback.
            opts.transports = new String[]{"websocket"};
            // Connect timeout in milliseconds: 300000 ms is five minutes.
            opts.timeout = 300000;

            // On URISyntaxException mSocket keeps its prior value, null on first build, so every
            // method then does nothing.
            mSocket = IO.socket(BaseURL, opts);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return mSocket;
    }

    public void connect() {
        if (mSocket != null && !mSocket.connected()) {
            mSocket.connect();
            Log.d(TAG, "Action Connect socket");
        }

    }

    public void disconnect() {
        if (mSocket != null && mSocket.connected()) {
            mSocket.disconnect();
        }
    }

    public void emit(String event, JSONObject data, Ack ack) {
        if (mSocket != null && mSocket.connected()) {
            mSocket.emit(event, data, ack);
        }

    }

    /**
     * Listeners attach even while disconnected, so handlers can be set before connect; this class
     * never removes them, not even in destroy.
     */
    public void on(String event, Emitter.Listener func) {
        if (mSocket != null) {
            mSocket.on(event, func);
        }
    }

    public boolean isConnect() {
        if (mSocket != null) {
            return mSocket.connected();
        }
        return false;
    }

    public void destroy() {
        if (mSocket != null) {
            // Disconnects without checking the connected state first, unlike disconnect().
            mSocket.disconnect();
            mSocket = null;
        }


    }


    public static class RelaxedHostNameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    private TrustManager[] trustAllCerts = new TrustManager[]{
            new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain,
                                               String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain,
                                               String authType) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }
    };
}
