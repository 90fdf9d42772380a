// Stand-in for Firebase Instance ID, which needs a Firebase project: a random token.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * Regenerated each run, unlike Firebase's persisted token.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    public String b() {
        return token;
    }
}
