package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for a Realtime Database snapshot (see FirebaseDatabase): a copy of one location's value.
 * getValue maps it with Gson to a String, a number or one of the app's model classes.
 */
public class DataSnapshot {

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String path) {
        JsonElement node = value;
        String[] parts = FirebaseDatabase.segments(path);
        for (String part : parts) node = node instanceof JsonObject ? ((JsonObject) node).get(part) : null;
        return new DataSnapshot(parts.length == 0 ? key : parts[parts.length - 1], node);
    }

    /** The children in key order (push keys sort by time). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            JsonObject object = (JsonObject) value;
            for (String childKey : new TreeSet<>(object.keySet())) children.add(new DataSnapshot(childKey, object.get(childKey)));
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(value, valueType);
    }
}
