// Stand-in for Firebase Realtime Database (firebase-database, not to be had here): one
// in-process tree of maps and values, kept for the life of the process. What is set is kept, and
// every listener on a path that the change touches is called on the main thread with what is there,
// as the real client does when the server sends a change.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<DatabaseReference> listenedPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new ArrayList<>()).child(path);
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(key, next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, value);
        }
        for (int i = 0; i < listeners.size(); i++) {
            List<String> listened = listenedPaths.get(i).path;
            if (startsWith(path, listened) || startsWith(listened, path)) {
                deliver(listenedPaths.get(i), listeners.get(i));
            }
        }
    }

    synchronized void listen(DatabaseReference reference, ValueEventListener listener) {
        listenedPaths.add(reference);
        listeners.add(listener);
        deliver(reference, listener);
    }

    private void deliver(DatabaseReference reference, ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(
                new DataSnapshot(read(reference.path))));
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }
}
