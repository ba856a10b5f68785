// Stand-in for Firebase Realtime Database (firebase-database, not to be had here): told what
// a path holds, at once and after each change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
