package com.dorsatia.vntaxi.gcm;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.NotificationEvent;
import com.dorsatia.vntaxi.otto.BusProvider;

/**
 * The app's push receiver. A new registration token is saved for MainActivity to send with
 * /client/update_fcm_token; a message's text goes to the bus as a NotificationEvent, which the main
 * screen shows in its notify dialog. Firebase calls both on a worker thread, and the bus only
 * accepts posts on the main thread.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        MainApp.instance().saveFireBaseToken(token);
    }

    /**
     * The text is the notification's body or, for a data message, its "message_body" pair (the
     * extra a tapped notification hands to MainActivity).
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message = remoteMessage.getNotification() != null
                ? remoteMessage.getNotification().getBody() : remoteMessage.getData().get("message_body");
        if (TextUtils.isEmpty(message)) {
            return;
        }
        BusProvider.postOnMain(new NotificationEvent(message));
    }
}
