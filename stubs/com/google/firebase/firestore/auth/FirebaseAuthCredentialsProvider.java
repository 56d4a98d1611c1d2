// Stand-in for Firestore's auth credentials provider (shrunk to xa.b_2 in the app; Firestore is
// not served here): the listener (a) told when the signed-in user changes.
package com.google.firebase.firestore.auth;

public final class FirebaseAuthCredentialsProvider {
    public Runnable a;
}
