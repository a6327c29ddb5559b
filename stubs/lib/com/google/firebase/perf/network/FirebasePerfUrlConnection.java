// Stand-in for Firebase Performance's URLConnection wrapper (no registry serves Firebase Performance): it hands
// the connection back as it is and measures nothing.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
