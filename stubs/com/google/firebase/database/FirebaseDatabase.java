/*
 * Keeps the database as one JSON tree in the running application's memory, with no server behind
 * it: writes change the tree at once, and listeners hear of changes through posts to the main
 * thread. With persistence on, the saved file is the only store, not a cache of server data as in
 * the real client.
 */
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the Realtime Database client: the database server can't be had here, so the data
 * lives in one JSON tree on the device. There is one instance per running application. With
 * setPersistenceEnabled(true) the tree is read from <filesDir>/database_tree.json and saved there
 * after every write, so it is back at the next start of the same install. Writes are applied at
 * once; value listeners are called on the main thread. Objects are stored as maps of their
 * properties through Gson (a boolean field isX is stored as "x", as its getter names it).
 */
public class FirebaseDatabase {

    static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(java.lang.reflect.Field f) {
            String name = f.getName();
            boolean bool = f.getType() == boolean.class || f.getType() == Boolean.class;
            if (bool && name.length() > 2 && name.startsWith("is") && Character.isUpperCase(name.charAt(2)))
                return Character.toLowerCase(name.charAt(2)) + name.substring(3);
            return name;
        }
    }).create();

    private static final String KEY_DIGITS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();
    private static long lastPushTime;
    private static int samePushTimeCount;
    private static FirebaseDatabase instance;

    private final Context app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private JsonObject root = new JsonObject();
    private boolean persistence;

    private FirebaseDatabase(Context app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        Context app = FirebaseApp.getInstance().getApplicationContext();
        // A new application (a restart, or the next Robolectric test) gets a new instance.
        if (instance == null || instance.app != app) instance = new FirebaseDatabase(app);
        return instance;
    }

    /**
     * The real client throws if this is called after the instance has been used. This stub accepts
     * it at any time, and when enabled it replaces the in-memory tree with the saved file.
     */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        persistence = enabled;
        File file = file();
        if (enabled && file != null && file.exists()) {
            try (Reader reader = new FileReader(file)) {
                root = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    private File file() {
        return app == null ? null : new File(app.getFilesDir(), "database_tree.json");
    }

    /** Time-ordered key: 8 digits of milliseconds, 4 of a counter within the same millisecond, 8 random. */
    static synchronized String pushKey() {
        // The real client uses 8 time characters and 12 random ones, raising the random part by
        // one for keys made in the same millisecond. This stub puts a 4-character counter there
        // instead and draws 8 fresh random characters.
        long now = System.currentTimeMillis();
        samePushTimeCount = now == lastPushTime ? samePushTimeCount + 1 : 0;
        lastPushTime = now;
        StringBuilder key = new StringBuilder();
        for (int i = 7; i >= 0; i--) key.append(KEY_DIGITS.charAt((int) (now >> (6 * i)) & 63));
        for (int i = 3; i >= 0; i--) key.append(KEY_DIGITS.charAt((samePushTimeCount >> (6 * i)) & 63));
        for (int i = 0; i < 8; i++) key.append(KEY_DIGITS.charAt(random.nextInt(64)));
        return key.toString();
    }

    synchronized JsonElement get(String path) {
        JsonElement node = root;
        for (String part : segments(path)) {
            if (!(node instanceof JsonObject)) return null;
            node = ((JsonObject) node).get(part);
        }
        return node;
    }

    /** Sets each path (absolute) to its value, null removing it, then tells the listeners whose value changed. */
    synchronized void write(Map<String, Object> values) {
        Map<Registration, JsonElement> before = new LinkedHashMap<>();
        for (Registration r : registrations) {
            for (String path : values.keySet()) {
                if (related(path, r.path)) {
                    JsonElement old = get(r.path);
                    before.put(r, old == null ? null : old.deepCopy());
                    break;
                }
            }
        }
        for (Map.Entry<String, Object> e : values.entrySet())
            put(e.getKey(), e.getValue() == null ? null : GSON.toJsonTree(e.getValue()));
        save();
        for (Map.Entry<Registration, JsonElement> e : before.entrySet()) {
            JsonElement now = get(e.getKey().path);
            if (!Objects.equals(e.getValue(), now)) deliver(e.getKey().listener, e.getKey().path);
        }
    }

    synchronized void listen(String path, ValueEventListener listener, boolean once) {
        if (!once) registrations.add(new Registration(path, listener));
        deliver(listener, path);
    }

    synchronized void unlisten(ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener);
    }

    private void deliver(ValueEventListener listener, String path) {
        JsonElement value = get(path);
        String[] parts = segments(path);
        DataSnapshot snapshot = new DataSnapshot(parts.length == 0 ? null : parts[parts.length - 1],
                value == null ? null : value.deepCopy());
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }

    private void put(String path, JsonElement value) {
        String[] parts = segments(path);
        boolean remove = value == null || value.isJsonNull() || (value.isJsonObject() && value.getAsJsonObject().size() == 0);
        if (parts.length == 0) {
            root = remove || !value.isJsonObject() ? new JsonObject() : value.getAsJsonObject();
            return;
        }
        List<JsonObject> nodes = new ArrayList<>();
        JsonObject node = root;
        for (int i = 0; i < parts.length - 1; i++) {
            nodes.add(node);
            JsonElement next = node.get(parts[i]);
            if (!(next instanceof JsonObject)) {
                if (remove) return;
                next = new JsonObject();
                node.add(parts[i], next);
            }
            node = (JsonObject) next;
        }
        if (!remove) {
            node.add(parts[parts.length - 1], value);
            return;
        }
        node.remove(parts[parts.length - 1]);
        // The database keeps no empty nodes: emptied parents go too.
        for (int i = nodes.size() - 1; i >= 0 && node.size() == 0; i--) {
            nodes.get(i).remove(parts[i]);
            node = nodes.get(i);
        }
    }

    private void save() {
        File file = file();
        if (!persistence || file == null) return;
        try (Writer writer = new FileWriter(file)) {
            new Gson().toJson(root, writer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Empty segments are dropped and no characters are checked, whereas the real client throws on
     * keys that hold '.', '#', '$', '[' or ']'.
     */
    static String[] segments(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) if (!part.isEmpty()) parts.add(part);
        return parts.toArray(new String[0]);
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    private static class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
