// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): the app's messaging service
// base class. pushToken/pushMessage play Google's servers: like the real library they call the
// service on a worker thread (here waiting for it to finish, and rethrowing what it throws).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Test hook: Firebase hands the service a new registration token. */
    public static void pushToken(final FirebaseMessagingService service, final String token) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                service.onNewToken(token);
            }
        });
    }

    /** Test hook: Firebase delivers a message to the service. */
    public static void pushMessage(final FirebaseMessagingService service, final RemoteMessage message) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                service.onMessageReceived(message);
            }
        });
    }

    private static void runOnWorker(final Runnable work) {
        final Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }
        }, "Firebase-Messaging-Intent-Handle");
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new RuntimeException(failure[0]);
        }
    }
}
