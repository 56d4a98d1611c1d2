// Stand-in for Firestore's OnlineState (the Firestore stand-in reaches no backend): whether the
// client takes itself to be online.
package com.google.firebase.firestore.core;

public enum OnlineState {
    UNKNOWN,
    ONLINE,
    OFFLINE
}
