// Stand-in for Firebase Realtime Database (firebase-database, not to be had here): thrown
// when a node can't be mapped onto the class asked for.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
