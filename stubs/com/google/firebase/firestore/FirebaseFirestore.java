// Stand-in for Cloud Firestore: the "firestore" documents of the backend data file.
package com.google.firebase.firestore;

import store.DataQuery;

public final class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    /** getInstance. */
    public static FirebaseFirestore b() {
        return instance;
    }

    /** The database's documents. */
    public Documents a() {
        return new Documents();
    }

    public static final class Documents {
        /** A query over all documents. */
        public DataQuery a() {
            return new DataQuery();
        }
    }
}
