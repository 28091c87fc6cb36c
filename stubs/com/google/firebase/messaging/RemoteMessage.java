package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a received push message (see FirebaseMessagingService for why the real library
 * isn't used): its data map and, when it carries one, a notification's title and body. Built with
 * new RemoteMessage.Builder(to).setData(map).setNotification(title, body).build(); the
 * notification setter is the stand-in's own, as real notifications come only from the server.
 */
public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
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

        private Notification(String title, String body) {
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

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;

        /** to: the recipient's address; nothing is sent here, so it isn't kept. */
        public Builder(String to) {
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder setNotification(String title, String body) {
            notification = new Notification(title, body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data), notification);
        }
    }
}
