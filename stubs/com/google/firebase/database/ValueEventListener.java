// Stand-in for the Firebase Realtime Database value listener.
package com.google.firebase.database;

/**
 * onCancelled gets no DatabaseError here, unlike the listener in Firebase.
 */
public interface ValueEventListener {
    /** The node's data (its value is null when the node does not exist). */
    void onDataChange(DataSnapshot snapshot);

    /** The read was cancelled (the data could not be read). */
    void onCancelled();
}
