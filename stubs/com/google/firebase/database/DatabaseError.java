// Stand-in for Firebase Realtime Database (firebase-database, not to be had here): a failed
// read. The in-process tree never refuses one, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
