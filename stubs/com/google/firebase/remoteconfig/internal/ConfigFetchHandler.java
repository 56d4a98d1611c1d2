// Stand-in for Firebase Remote Config's ConfigFetchHandler (firebase-config is not served here):
// what fetches a namespace's config from the Remote Config backend. No config server is reached;
// the app only hands it on to the realtime client.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
}
