// Stand-in for Firestore's LimboResolution (shrunk to core.a0; Firestore is not served here): the
// key of a document in limbo and whether the server has sent it since.
package com.google.firebase.firestore.core;

public final class a0 {
    public final Object a;
    public boolean b;

    public a0(Object key) {
        this.a = key;
    }
}
