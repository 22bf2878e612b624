// Stand-in for Firebase Authentication: anonymous sign-in that always succeeds and keeps the
// user for the JVM's lifetime.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Always makes a new uid; Firebase returns an anonymous user who is already signed in.
     */
    public synchronized Task<AuthResult> signInAnonymously() {
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
