// Stand-in for Firestore's Target (shrunk to core.d0; Firestore is not served here): what a listen
// target asks for, known by its canonical id.
package com.google.firebase.firestore.core;

public final class d0 {
    public final String canonicalId;

    public d0(String canonicalId) {
        this.canonicalId = canonicalId;
    }
}
