/*
 * Stand-in for Firebase Performance's URL connection hook (com.google.firebase:firebase-perf), which
 * no registry serves. Connections are used as they are; no timing is recorded or sent.
 */
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
