package com.dalronia.kharchabook.models;

/**
 * The notification part of a push message: Gson uses the field names as JSON keys.
 */
public class NotifyData {
    String title;
    String body;

    public NotifyData(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
