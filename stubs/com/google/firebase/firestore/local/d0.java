// Stand-in for Firestore's remote document cache (shrunk to local.d0; Firestore is not served
// here): the documents last read from the server, by key.
package com.google.firebase.firestore.local;

import java.util.Map;
import java.util.Set;

public interface d0 {
    /** The cached documents for the keys, by key (a key without a document maps to null). */
    Map<Object, Object> c(Set<?> keys);
}
