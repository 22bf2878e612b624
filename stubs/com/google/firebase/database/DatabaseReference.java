// Stand-in for the Firebase Realtime Database: a path in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * child() takes any characters without the real path check, which rejects '.', '#', '$', '[' and
 * ']', and setValue() writes at once and returns an already completed task instead of one that
 * completes when the server commits.
 */
public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime = -1;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String path) {
        List<String> childPath = new ArrayList<>(this.path);
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(nextPushKey());
    }

    public Task<Void> setValue(Object value) {
        database.set(path, value);
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    // 8 characters of time, then 12 that are random for a new millisecond and counted up within
    // the same one, so keys sort in creation order.
    private static synchronized String nextPushKey() {
        long time = Math.max(System.currentTimeMillis(), lastPushTime);
        if (time == lastPushTime) {
            int i = lastRandom.length - 1;
            while (lastRandom[i] == 63) {
                lastRandom[i--] = 0;
            }
            lastRandom[i]++;
        } else {
            for (int i = 0; i < lastRandom.length; i++) {
                lastRandom[i] = RANDOM.nextInt(64);
            }
        }
        lastPushTime = time;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, time /= 64) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
        }
        for (int i = 0; i < 12; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        }
        return new String(key);
    }
}
