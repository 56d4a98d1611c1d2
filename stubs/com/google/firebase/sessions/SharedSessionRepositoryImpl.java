// Stand-in for Firebase sessions 3.x's SharedSessionRepositoryImpl (the served
// firebase-sessions 1.0.2 / 2.0.7 lack it): only the kinds of session notification the app names.
package com.google.firebase.sessions;

public final class SharedSessionRepositoryImpl {
    private SharedSessionRepositoryImpl() {
    }

    public enum NotificationType {
        GENERAL,
        FALLBACK
    }
}
