// Stand-in for Firestore's QueryPurpose (Firestore is not served here): why a target is listened to.
package com.google.firebase.firestore.local;

public enum QueryPurpose {
    /** The user's own listen. */
    LISTEN
}
