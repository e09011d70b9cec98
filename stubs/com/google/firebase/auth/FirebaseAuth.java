// Stand-in for Firebase Auth: anonymous sign-in that makes a user with a generated id, kept for the app's life.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    /** The signed-in user, null when signed out. */
    public i9.i_2 f;
    /** When set, sign-in fails with this error (as it does without a network); tests set it. */
    public Exception signInError;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** signInAnonymously: the task's result is the user. */
    public Task d() {
        Task task = new Task();
        if (signInError != null) {
            task.complete(null, signInError);
        } else {
            if (f == null) f = new j9.a0_2(UUID.randomUUID().toString().replace("-", "").substring(0, 28));
            task.complete(f, null);
        }
        return task;
    }
}
