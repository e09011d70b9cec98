// Stand-in for Firebase Auth: anonymous sign-in that makes a user with a generated id, kept for the app's life.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    /** The signed-in user, null when signed out; tests set it. */
    public FirebaseUser currentUser;
    /** When set, sign-in fails with this error (as it does without a network); tests set it. */
    public Exception signInError;
    /** How long sign-in takes in ms (0: at once), as over a slow network; tests set it. */
    public long signInDelay;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The task's result is the user. */
    public Task signInAnonymously() {
        Task task = new Task();
        if (signInDelay > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> finish(task), signInDelay);
        } else {
            finish(task);
        }
        return task;
    }

    private void finish(Task task) {
        if (signInError != null) {
            task.complete(null, signInError);
        } else {
            // The user lives only in memory, so a new process signs in as a new user, while
            // Firebase keeps the signed-in user across restarts.
            if (currentUser == null) currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28));
            task.complete(currentUser, null);
        }
    }
}
