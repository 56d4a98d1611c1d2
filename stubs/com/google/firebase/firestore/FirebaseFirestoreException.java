// Stand-in for Firebase Firestore's FirebaseFirestoreException (firebase-firestore is not served
// here).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public enum Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE,
        UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED
    }

    /** The code, under the shrunk name that the app's code reads. */
    public final Code a;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.a = code;
    }

    public Code getCode() {
        return a;
    }
}
