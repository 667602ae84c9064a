/*
 * Runs the passenger side of a Socket.IO taxi channel held in a SocketManager and shared through a
 * lazily created singleton. The constructor registers one handler per server event. Each handler
 * parses the first argument with Gson or JsonUtils into a model and passes it to the one listener
 * registered for that kind of event; trip events also move the shared STATUS through setStatus.
 * Outgoing calls start from MainApp's app-info JSON, add their own fields and emit with an
 * acknowledgement callback. Authenticate must be acknowledged with success before
 * sendSearchAround, bookingRequest or sendRequest send anything, since all three check
 * authen_state.
 */
package com.dorsatia.vntaxi.network.Socket;

import android.util.Log;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Ack;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Driver;
import com.dorsatia.vntaxi.models.ItemBooking;
import com.dorsatia.vntaxi.models.Message.AroundStatusOne;
import com.dorsatia.vntaxi.models.Message.AroundStatusServing;
import com.dorsatia.vntaxi.models.Message.CompletedDataResponse;
import com.dorsatia.vntaxi.models.Message.ServingResponse;
import com.dorsatia.vntaxi.models.NotifyModal;
import com.dorsatia.vntaxi.models.ResponseBooking;
import com.dorsatia.vntaxi.models.ads.AdvertisementResponse;
import com.dorsatia.vntaxi.models.money.Money;
import com.dorsatia.vntaxi.utils.parsing.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxiSocket {
    private static final String TAG = "TaxiSocket";

    /**
     * Incoming event names. Some share a string with an outgoing name below (booking:command,
     * client:advertisement, around), so traffic on those names reaches the handler registered here
     * for the same string.
     */
    private static final String ON_CONNECT = "connect";
    private static final String ON_STATUS0 = "status0";
    private static final String ON_ACCEPT = "accept";
    private static final String ON_SERVING = "serving";
    private static final String ON_AROUND = "around";
    private static final String ON_DELETE = "delete";
    private static final String ON_NOTIFY = "notification";
    public static final String ON_SIGN_OUT = "signout";
    private static final String ON_BOOKING_COMMAND = "booking:command";
    private static final String ON_CLIENT_NOTIFY = "client:notify";
    private static final String ON_ADS = "client:advertisement";
    public static final String ON_MONEY = "money";

    /**
     * Each listener field holds a single callback, and a later setter call replaces the earlier
     * one rather than adding to it.
     */
    IOnAroundListener onAroundListener;
    IResponseEvent responseEvent;
    IStatusListener statusListener;
    TaxiSocketCallBack callBack;
    TaxiSocketListener.OnSignOutListener onSignOutListener;
    TaxiSocketListener.OnClientNotifyListener clientNotifyListener;
    TaxiSocketListener.BookingHistoryListener bookingHistoryListener;
    TaxiSocketListener.AdvertisementListener advertisementListener;
    IMoneyCallback iMoneyCallback;

    /**
     * Created in the constructor and released only through destroy().
     */
    SocketManager socketManager = null;
    private static TaxiSocket instance;
    /**
     * Current trip state; null until the first change, and null again after disconnect().
     */
    STATUS status;

    private static final String EMIT_AUTHEN = "authen";
    private static final String EMIT_AROUND = "around";
    private static final String EMIT_REQUEST = "request";
    private static final String EMIT_CANCEL = "cancel";
    private static final String EMIT_FINISH = "client:finish";
    private static final String EMIT_GET_OUT = "client:end:trip";
    private static final String EMIT_DESTINATION = "client:destination";
    private static final String EMIT_BOOKING = "booking";
    private static final String EMIT_BOOKING_COMMAND = "booking:command";
    private static final String EMIT_ADS = "client:advertisement";

    /**
     * Holds the outcome of the latest authen acknowledgement. It starts false and only
     * Authenticate's ack assigns it, so disconnect() leaves it as it was.
     */
    private boolean authen_state = false;

    /**
     * Captured once when the instance is built; supplies the base payload for the emits and the
     * error string used in sendRequest.
     */
    private MainApp mainApp = MainApp.instance();

    /**
     * Called from the connect handler each time the socket reports the connect event.
     */
    public interface TaxiSocketCallBack {
        void TaxiSocketReady();
    }

    public interface IOnAroundListener {
        void onAround(List<Driver> data);
    }

    public interface IStatusListener {
        void onStatusChanged(STATUS status);
    }

    /**
     * Adapted into IStatusListener by the second setStatusListener overload, so both kinds share
     * the one statusListener slot.
     */
    public interface StatusListener2 {
        void onStatus(STATUS status);
    }

    /**
     * Adapted into OnCancelTripListener by the second cancelRequest overload.
     */
    public interface IOnActionRequestListener {
        void onActionRequest();
    }

    public interface IMoneyCallback {
        void onMoney(Money money);
    }

    /**
     * Notifies only on an actual change, so setting STATUS_ACCEPT twice in a row fires the
     * listener once. Null is accepted, which lets disconnect() report null when the previous
     * status was non-null.
     */
    public void setStatus(STATUS status) {
        if (this.status != status) {
            this.status = status;
            if (statusListener != null) {
                statusListener.onStatusChanged(status);
            }
        }
    }

    public void setOnSignOutListener(TaxiSocketListener.OnSignOutListener onSignOutListener) {
        this.onSignOutListener = onSignOutListener;
    }

    public void setClientNotifyListener(TaxiSocketListener.OnClientNotifyListener clientNotifyListener) {
        this.clientNotifyListener = clientNotifyListener;
    }

    public void setBookingHistoryListener(TaxiSocketListener.BookingHistoryListener bookingHistoryListener) {
        this.bookingHistoryListener = bookingHistoryListener;
    }

    public void setAdvertisementListener(TaxiSocketListener.AdvertisementListener advertisementListener) {
        this.advertisementListener = advertisementListener;
    }

    /**
     * Builds the instance on first use and again after destroy() has cleared it; a rebuilt
     * instance has a new SocketManager and no listeners.
     */
    public static TaxiSocket getInstance() {
        if (instance == null) {
            instance = new TaxiSocket();
        }
        return instance;
    }

    public void setOnAroundListener(IOnAroundListener onAroundListener) {
        this.onAroundListener = onAroundListener;
    }

    public void setOnTaxiCallBack(TaxiSocketCallBack callBack) {
        this.callBack = callBack;
    }

    public void setResponseEvent(IResponseEvent responseEvent) {
        this.responseEvent = responseEvent;
    }

    public void setStatusListener(IStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setStatusListener(StatusListener2 statusListener) {
        // The method reference evaluates statusListener right away, so a null argument throws here
        // instead of clearing the slot.
        this.statusListener = statusListener::onStatus;
    }

    @SuppressWarnings("unchecked")
    public TaxiSocket() {
        socketManager = new SocketManager();
        socketManager.on(ON_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "ON_CONNECT");
                if (callBack != null) {
                    callBack.TaxiSocketReady();
                }
            }
        });

        // Only logs; status and authen_state keep their values.
        socketManager.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                Log.d(TAG, "EVENT_DISCONNECT");
            }
        });

        // setStatus already notifies on a change, and the direct call below notifies again. The
        // listener therefore hears STATUS0 once when it was already current and twice when it was
        // not.
        socketManager.on(ON_STATUS0, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "EVENT_STATUS 0");
                setStatus(STATUS.STATUS0);
                if (statusListener != null) {
                    statusListener.onStatusChanged(status);
                }
            }
        });

        // responseEvent receives the accepted-trip data before the status moves to STATUS_ACCEPT.
        // An event without arguments changes nothing.
        socketManager.on(ON_ACCEPT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "EVENT_STATUS 1");
                if (args != null && args.length > 0) {
                    JSONObject response = (JSONObject) args[0];
                    Gson gson = new Gson();
                    AroundStatusOne aroundStatusOne = gson.fromJson(response.toString(), AroundStatusOne.class);
                    if (responseEvent != null) {
                        responseEvent.onAccept(aroundStatusOne);
                    }
                    setStatus(STATUS.STATUS_ACCEPT);
                }
            }
        });

        socketManager.on(ON_SIGN_OUT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (onSignOutListener != null) {
                    onSignOutListener.onSignOut();
                }
            }
        });

        // Builds one Driver per array entry. An entry that is not a JSON object is logged and
        // skipped, so an array of three whose middle entry is a plain string yields two drivers. A
        // missing payload still delivers an empty list.
        socketManager.on(ON_AROUND, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "EVENT_AROUND");
                List<Driver> list = new ArrayList<>();
                if (args != null && args.length > 0) {
                    JSONArray response = (JSONArray) args[0];
                    Gson gson = new Gson();
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            list.add(gson.fromJson(response.getJSONObject(i).toString(), Driver.class));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (onAroundListener != null) {
                    onAroundListener.onAround(list);
                }
            }
        });

        socketManager.on(ON_DELETE, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "EVENT_CANCEL_TRIP");
                String messageId = "", message = "", status = "";
                if (args != null && args.length > 0) {
                    JSONObject object = (JSONObject) args[0];
                    // Fields are read in the order message, messageid, status, and a missing one
                    // stops the reads after it. A payload without messageid therefore delivers its
                    // message with an empty messageId and an empty status.
                    try {
                        message = object.getString("message");
                        messageId = object.getString("messageid");
                        status = object.getString("status");
                        Log.d(TAG, status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (responseEvent != null)
                    responseEvent.onCancelTrip(messageId, message, status);
                // Runs even when the event carried no payload, so a bare delete still cancels the
                // trip state.
                setStatus(STATUS.STATUS_CANCEL_TRIP);
            }
        });

        socketManager.on(ON_NOTIFY, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The event is ignored unless it carries both messageid and message. Values go
                // through toString, so a numeric messageid 0 also matches "0".
                if (args != null && args.length > 0) {
                    JSONObject response = (JSONObject) args[0];
                    if (response.has("messageid") && response.has("message")) {
                        try {
                            String messageid = response.get("messageid").toString();
                            String message = response.get("message").toString();
                            // Here the status is set before responseEvent hears the message, the
                            // reverse of the order used by the accept, serving and delete
                            // handlers.
                            if (messageid.equals("0")) {
                                setStatus(STATUS.STATUS_FREE);
                            }

                            if (responseEvent != null) {
                                responseEvent.onNotification(messageid, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        socketManager.on(ON_SERVING, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, "EVENT_STATUS 2,3");
                if (args != null && args.length > 0) {
                    JSONObject response = (JSONObject) args[0];
                    ServingResponse servingResponse = JsonUtils.parsingObject(response.toString(), ServingResponse.class);
                    // Status 2 means an ongoing trip. Any other value, for example 3, is treated
                    // as a completed trip. The payload is parsed a second time into the model that
                    // matches the branch.
                    if (servingResponse.status == 2) {
                        AroundStatusServing statusServing = JsonUtils.parsingObject(response.toString(), AroundStatusServing.class);
                        responseEvent.onServing(statusServing);
                        setStatus(STATUS.STATUS_SERVING);
                    } else {
                        CompletedDataResponse completed = JsonUtils.parsingObject(response.toString(), CompletedDataResponse.class);
                        responseEvent.onCompleted(completed);
                        setStatus(STATUS.STATUS_COMPLETE);
                    }
                }
            }
        });

        socketManager.on(ON_MONEY, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args != null && args.length >= 1) {
                    Gson gson = new Gson();
                    // Parses args[0].toString(), so the money payload may arrive as a JSONObject
                    // or as a JSON string.
                    Money data = gson.fromJson(args[0].toString(), Money.class);
                    if (iMoneyCallback != null) {
                        iMoneyCallback.onMoney(data);
                    }
                }
            }
        });

        socketManager.on(ON_ADS, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args != null && args.length > 0) {
                    AdvertisementResponse response = JsonUtils.parsingObject(args[0].toString(), AdvertisementResponse.class);
                    // Forwards only when the parsed response carries a data list; without one the
                    // event is dropped silently.
                    if (advertisementListener != null && response.getData() != null) {
                        advertisementListener.onAdsResponse(response.getData());
                    }
                }
            }
        });

        // sendHistoryCommand and sendCancelBookingRequest emit under this same name. The data list
        // is cast to ArrayList for the listener, which expects the parsed list to be an ArrayList.
        socketManager.on(ON_BOOKING_COMMAND, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(TAG, args[0].toString());
                if (args[0] != null) {
                    ResponseBooking booking = JsonUtils.parsingObject(((JSONObject) args[0]).toString(), ResponseBooking.class);
                    if (bookingHistoryListener != null) {
                        bookingHistoryListener.onResult((ArrayList<ItemBooking>) booking.getData());
                    }
                }
            }
        });

        socketManager.on(ON_CLIENT_NOTIFY, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args[0] != null) {
                    NotifyModal notification = JsonUtils.parsingObject(((JSONObject) args[0]).toString(), NotifyModal.class);
                    if (clientNotifyListener != null) {
                        clientNotifyListener.onNotify(notification);
                    }
                }
            }
        });
    }

    /**
     * Sends the app-info object as the authen payload. The ack sets authen_state to true only when
     * it carries error 0 and the message "Success"; an empty reply, a missing field or any other
     * reply sets it to false.
     */
    public void Authenticate() {
        JSONObject data = mainApp.getAllAppInfo();
        socketManager.emit(EMIT_AUTHEN, data, new Ack() {
            @Override
            public void call(Object... args) {
                boolean state = false;
                if (args.length > 0) {
                    JSONObject response = (JSONObject) args[0];
                    int error;
                    String message;
                    try {
                        error = response.getInt("error");
                        message = response.getString("message");
                        // Both conditions are needed, so error 0 with another message, such as
                        // "Pending", still counts as failure.
                        if (error == 0 && message.equals("Success")) {
                            state = true;
                            Log.d(TAG, "Authen success");
                        } else {
                            Log.d(TAG, "Authen false");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Assigned after every ack, so a failed re-authentication turns off a previous
                // success.
                authen_state = state;
            }
        });
    }

    /**
     * The message is dropped, without any callback, while disconnected.
     */
    public void sendCancelBookingRequest(String requestId) {
        JSONObject data = mainApp.getAllAppInfo();
        try {
            // The command and request_id ride on the booking:command event, and the empty ack
            // means nothing here reports the outcome.
            data.put("command", "cancel");
            data.put("request_id", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (socketManager.isConnect())
            socketManager.emit(EMIT_BOOKING_COMMAND, data, new Ack() {
                @Override
                public void call(Object... args) {
                }
            });
    }

    /**
     * Returns silently when location is null or authentication has not succeeded. The ack does
     * nothing, so any driver list is handled only by the around event handler and
     * onAroundListener.
     */
    public void sendSearchAround(LatLng location, String taxiType) {
        if (location == null) return;
        JSONObject data;
        if (authen_state) {
            try {
                data = mainApp.getAllAppInfo();
                data.put("lng", location.longitude);
                data.put("lat", location.latitude);
                data.put("type", taxiType);
                socketManager.emit(EMIT_AROUND, data, new Ack() {
                    @Override
                    public void call(Object... args) {
                    }
                });
                Log.d(TAG, "ONSendAround");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The ack is ignored; the history list is delivered only through the booking:command handler
     * to bookingHistoryListener.
     */
    public void sendHistoryCommand() {
        JSONObject data = mainApp.getAllAppInfo();
        try {
            data.put("command", "history");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socketManager.emit(EMIT_BOOKING_COMMAND, data, new Ack() {
            @Override
            public void call(Object... args) {
            }
        });
    }

    public void sendRequestAdvertisement(int data_type) {
        JSONObject data = mainApp.getAllAppInfo();
        // data_type is added only when it is 1, so any other value, such as 2, sends the plain
        // app-info object. Ads are delivered only by the client:advertisement handler.
        if (data_type == 1) {
            try {
                data.put("data_type", data_type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        socketManager.emit(EMIT_ADS, data, new Ack() {
            @Override
            public void call(Object... args) {
            }
        });
    }

    /**
     * Does nothing, and never calls listener, unless authentication has succeeded; latLng must be
     * non-null. timeStamp travels under the key message, and the destination coordinates are sent
     * only when desLatlng is given.
     */
    public void bookingRequest(LatLng latLng, String address, String taxitypeTag, String timeTag, String desAddress, LatLng desLatlng, String timeStamp, String estimate, String distance, String appCalculate, TaxiSocketListener.BookingResultListener listener) {
        JSONObject data;
        if (authen_state) {
            try {
                data = mainApp.getAllAppInfo();
                data.put("lng", latLng.longitude);
                data.put("lat", latLng.latitude);
                data.put("address", address);
                data.put("message", timeStamp);
                data.put("taxitype", taxitypeTag);
                data.put("time", timeTag);
                data.put("des_address", desAddress);

                data.put("estimate", estimate);
                data.put("distance", distance);
                data.put("app_calculate", appCalculate);

                if (desLatlng != null) {
                    data.put("des_lat", desLatlng.latitude);
                    data.put("des_lng", desLatlng.longitude);
                }

                socketManager.emit(EMIT_BOOKING, data, new Ack() {
                    @Override
                    public void call(Object... args) {
                        if (args != null && args.length > 0) {
                            JSONObject response = (JSONObject) args[0];
                            try {
                                // The only callback path. A reply without message is logged and
                                // listener is never called, since there is no failure method.
                                listener.onSuccess(response.getString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing, and calls neither callback, until authentication succeeds. onError reports
     * failures to build the payload and replies other than error 0 with "Success".
     */
    public void sendRequest(LatLng location, String address, LatLng desLatlng, String desAddress, String estimate, String taxitypeTag, String message, String distance, String appCalculate, String promoCode, TaxiSocketListener.OnRequestListener onRequestListener) {
        JSONObject data;
        if (authen_state) {
            try {
                data = mainApp.getAllAppInfo();
                data.put("lng", location.longitude);
                data.put("lat", location.latitude);
                data.put("address", address);
                data.put("taxitype", taxitypeTag);
                data.put("message", message);
                data.put("des_address", desAddress);
                data.put("estimate", estimate);
                data.put("distance", distance);
                data.put("app_calculate", appCalculate);
                data.put("promo_code", promoCode);
                // The FCM token is read from MainApp at send time, so it must be available before
                // the request is built.
                data.put("fcm_client_token", MainApp.instance().getToken());

                if (desLatlng != null) {
                    data.put("des_lng", desLatlng.longitude);
                    data.put("des_lat", desLatlng.latitude);
                }

                socketManager.emit(EMIT_REQUEST, data, new Ack() {
                    @Override
                    public void call(Object... args) {
                        if (args != null && args.length > 0) {
                            JSONObject response = (JSONObject) args[0];
                            try {
                                // A reply lacking either key skips this block and falls through to
                                // the generic interrupt error below.
                                if (response.has("error") && response.has("message")) {
                                    int error = response.getInt("error");
                                    String message = response.getString("message");
                                    Log.d("Message: ", message);
                                    if (error == 0 && message.equals("Success")) {
                                        // Only this reply moves the status to STATUS0 and reports success.
                                        setStatus(STATUS.STATUS0);
                                        onRequestListener.onSuccess();
                                    } else {
                                        onRequestListener.onError(message);
                                    }
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // An empty or unreadable reply is a failure too.
                        onRequestListener.onError(mainApp.getString(R.string.message_internet_interrupt));
                    }
                });
            } catch (JSONException e) {
                onRequestListener.onError(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Any acknowledgement counts as success, whatever it contains: listener fires and the status
     * becomes STATUS_CANCEL_TRIP. Without an ack nothing changes on the client.
     */
    public void cancelRequest(final String messageid, final OnCancelTripListener listener) {
        try {
            JSONObject data = mainApp.getAllAppInfo();
            data.put("messageid", messageid);
            socketManager.emit(EMIT_CANCEL, data, new Ack() {
                @Override
                public void call(Object... args) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    setStatus(STATUS.STATUS_CANCEL_TRIP);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cancelRequest(String messageid, IOnActionRequestListener listener) {
        // The method reference evaluates listener immediately, so it must be non-null here, while
        // the other overload tolerates a null listener.
        cancelRequest(messageid, (OnCancelTripListener) listener::onActionRequest);
    }

    public void sendFinish(String messageid, final TaxiSocketListener.ICompleteAckListener callback) {
        try {
            JSONObject data = mainApp.getAllAppInfo();
            data.put("messageid", messageid);
            // The ack's content is ignored; its arrival alone triggers onComplete.
            socketManager.emit(EMIT_FINISH, data, new Ack() {
                @Override
                public void call(Object... args) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendGetOutCar(String messageid, final TaxiSocketListener.OnGetOutCarListener listener) {
        try {
            JSONObject data = mainApp.getAllAppInfo();
            // Uses the key message_id, unlike the messageid key of cancelRequest and sendFinish.
            data.put("message_id", messageid);
            socketManager.emit(EMIT_GET_OUT, data, new Ack() {
                @Override
                public void call(Object... args) {
                    if (listener != null) listener.onSend();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports through the listener stored by addAckDestination rather than a parameter. The result
     * is true only for error 0 with message "Success", and false for any other reply or an empty
     * one.
     */
    public void sendDestination(String phonedriver, double lat, double lng, String address, String env) {
        try {
            final JSONObject data = MainApp.instance().getAllAppInfo();
            data.put("phone_driver", phonedriver);
            data.put("lat", lat);
            data.put("lng", lng);
            data.put("address", address);
            socketManager.emit(EMIT_DESTINATION, data, new Ack() {
                @Override
                public void call(Object... args) {
                    boolean status = false;
                    if (args.length > 0) {
                        JSONObject response = (JSONObject) args[0];
                        try {
                            int error = response.getInt("error");
                            String message = response.getString("message");
                            if (error == 0) {
                                if (message.equals("Success")) {
                                    Log.d(TAG, "sendDestination");
                                    status = true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The field is read when the ack arrives, so a listener registered after the
                    // emit still hears the result.
                    if (ackSendDestination != null) {
                        ackSendDestination.onSendStatus(status);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single slot set by addAckDestination; while null, acks are still evaluated but not reported.
     */
    private AckSendDestination ackSendDestination;

    public boolean isConnect() {
        return socketManager.isConnect();
    }

    public void addAckDestination(AckSendDestination val) {
        this.ackSendDestination = val;
    }

    /**
     * Clears the singleton only when it has a SocketManager. The next getInstance() then builds a
     * new instance with its handlers registered again, and listeners set on the old one are not
     * carried over.
     */
    public static void destroy() {
        if (instance == null) return;
        if (instance.socketManager != null) {
            instance.socketManager.destroy();
            instance = null;
        }
    }

    /**
     * Goes through getInstance(), so calling it after destroy() builds a new instance before
     * checking the connection. Sends the logout event with no payload and no ack.
     */
    public static void logout() {
        if (TaxiSocket.getInstance().socketManager.isConnect())
            TaxiSocket.getInstance().socketManager.emit("logout", null, null);
    }

    public void disconnect() {
        // The status is cleared before the socket closes, so a listener hears null (when the
        // status was non-null) while the connection still exists; authen_state is left as it was.
        setStatus(null);
        socketManager.disconnect();
    }

    public void connect() {
        socketManager.connect();
    }

    public void addMoneyCallback(IMoneyCallback callback) {
        this.iMoneyCallback = callback;
    }

    public interface AckSendDestination {
        void onSendStatus(boolean status);
    }

    public interface OnCancelTripListener {
        void onSuccess();
    }

    /**
     * STATUS_FREE comes from notification messageid 0, STATUS0 from a successful request ack or
     * the status0 event, STATUS_ACCEPT from accept, STATUS_SERVING and STATUS_COMPLETE from the
     * serving event's status field, and STATUS_CANCEL_TRIP from delete or any cancel ack.
     */
    public enum STATUS {
        STATUS_FREE, STATUS0, STATUS_ACCEPT, STATUS_SERVING, STATUS_COMPLETE, STATUS_CANCEL_TRIP
    }

    /**
     * Every callback except onNotification runs before its status change, so the status listener
     * fires after the event callback; onNotification runs after STATUS_FREE is set.
     */
    public interface IResponseEvent {
        void onAccept(AroundStatusOne data);

        void onServing(AroundStatusServing data);

        void onCancelTrip(String messageId, String message, String status);

        void onCompleted(CompletedDataResponse data);

        void onNotification(String messgeId, String message);
    }
}
