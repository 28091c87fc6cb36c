/*
 * Combines a recipient, a NotifyData notification and a Data payload, all set only by the
 * constructor.
 */
package com.dalronia.kharchabook.models;

public class Message {
    private String to;
    private NotifyData notification;
    private Data data;

    public Message(String to, NotifyData notification, Data data) {
        this.to = to;
        this.notification = notification;
        this.data = data;
    }

}
