// Stand-in for Firebase Firestore (not served here): `u` is the shrunk name under which the app's
// code holds a snapshot listener's registration (ListenerRegistration).
package com.google.firebase.firestore;

public interface u extends ListenerRegistration {
}
