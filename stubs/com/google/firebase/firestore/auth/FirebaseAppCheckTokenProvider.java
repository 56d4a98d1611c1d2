// Stand-in for Firestore's App Check token provider (shrunk to xa.a_2 in the app; Firestore is not
// served here). This build has no App Check interop, so the deferred provider it waits for brings
// no token provider; the object is the lock that hand-over is taken under.
package com.google.firebase.firestore.auth;

public final class FirebaseAppCheckTokenProvider {
}
