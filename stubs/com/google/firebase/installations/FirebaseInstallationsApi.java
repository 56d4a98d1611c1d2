// Stand-in for Firebase Installations' FirebaseInstallationsApi (firebase-installations is not
// served here): the app installation a Firebase service identifies itself with to its backend.
// The app only hands it on to the Remote Config stand-in, which reaches no backend.
package com.google.firebase.installations;

public interface FirebaseInstallationsApi {
}
