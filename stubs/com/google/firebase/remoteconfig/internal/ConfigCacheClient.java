// Stand-in for Firebase Remote Config's ConfigCacheClient (firebase-config is not served here): a
// namespace's cached config. The app only hands it on to the realtime client.
package com.google.firebase.remoteconfig.internal;

public final class ConfigCacheClient {
}
