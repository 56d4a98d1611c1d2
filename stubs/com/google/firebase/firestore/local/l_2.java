// Stand-in for the local store's allocation result (shrunk to local.l_2; Firestore is not served
// here): the id a new target got (a) and the target data stored for it (b).
package com.google.firebase.firestore.local;

public final class l_2 {
    public int a;
    public i0_2 b;
}
