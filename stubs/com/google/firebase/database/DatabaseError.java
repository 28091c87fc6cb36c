package com.google.firebase.database;

/**
 * Stand-in for a Realtime Database read error (see FirebaseDatabase). The device's tree has no
 * access rules and no connection to lose, so the stand-in never cancels a listener with one.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
