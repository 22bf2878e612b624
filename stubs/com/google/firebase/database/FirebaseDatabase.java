// Stand-in for the Firebase Realtime Database: an in-memory JSON tree loaded once from the
// classpath resource /firebase-data.json, with listeners called on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A single lazily built instance holds the whole tree in memory with no persistence or sync and
 * never calls onCancelled; set() reposts the value to every kept listener on an ancestor,
 * descendant or equal path even when nothing changed, unlike the real client.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final List<Map.Entry<List<String>, ValueEventListener>> listeners = new ArrayList<>();
    private Object root;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(load());
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new ArrayList<>()).child(path);
    }

    synchronized void set(List<String> path, Object value) {
        root = put(root, path, 0, normalize(value));
        for (Map.Entry<List<String>, ValueEventListener> entry : listeners) {
            List<String> other = entry.getKey();
            int common = Math.min(other.size(), path.size());
            if (other.subList(0, common).equals(path.subList(0, common))) {
                post(entry.getValue(), get(other));
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean keep) {
        if (keep) {
            listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        }
        post(listener, get(path));
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        listeners.removeIf(entry -> entry.getKey().equals(path) && entry.getValue() == listener);
    }

    private Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        String key = path.get(depth);
        Object child = put(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    private static void post(ValueEventListener listener, Object value) {
        DataSnapshot snapshot = new DataSnapshot(normalize(value));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    // Deep-copies a value into the stored form: Map nodes (empty ones dropped), String, Boolean,
    // Long for whole numbers and Double otherwise.
    static Object normalize(Object value) {
        if (value == null || JSONObject.NULL.equals(value)) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.opt(key));
            }
            return normalize(map);
        }
        // Arrays become maps keyed "0", "1" and so on, so getValue() gives a Map where the real
        // database returns a List.
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                map.put(String.valueOf(i), array.opt(i));
            }
            return normalize(map);
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == (long) d ? (Object) (long) d : (Object) d;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        // Lists and custom objects end up here and throw, though the real setValue accepts both.
        throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
    }

    private static Object load() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/firebase-data.json")) {
            if (in == null) {
                throw new IllegalStateException("/firebase-data.json is not on the classpath");
            }
            return normalize(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read /firebase-data.json", e);
        }
    }
}
