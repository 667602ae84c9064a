// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a message pushed to the
// device: its data pairs and, when it has a title or body, its notification.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    /** title and body both null: a data-only message. */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data == null ? Collections.<String, String>emptyMap() : data));
        this.notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
