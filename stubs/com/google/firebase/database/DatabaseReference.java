package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a Realtime Database location (see FirebaseDatabase): a path in the device's tree.
 * Writes are applied before the returned Task is handed back, so the Task is already complete.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = String.join("/", FirebaseDatabase.segments(path));
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public DatabaseReference push() {
        return child(FirebaseDatabase.pushKey());
    }

    /** The last path segment, null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** The whole tree is on the device already, so there is nothing to keep synced. */
    public void keepSynced(boolean keepSynced) {
    }

    public Task<Void> setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
        return Tasks.forResult(null);
    }

    /** Keys are paths relative to this location; a null value removes that child. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) values.put(path + "/" + e.getKey(), e.getValue());
        database.write(values);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Called with the current value now, and again after each change at or below this location. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }
}
