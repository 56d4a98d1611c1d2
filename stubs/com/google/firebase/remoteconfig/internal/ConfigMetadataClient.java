// Stand-in for Firebase Remote Config's ConfigMetadataClient (firebase-config is not served here):
// a namespace's fetch metadata. The app only hands it on to the realtime client.
package com.google.firebase.remoteconfig.internal;

public final class ConfigMetadataClient {
}
