// Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException
// (firebase-config is not served here): a fetch refused until the given time.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {
    private final long throttleEndTimeMillis;

    public FirebaseRemoteConfigFetchThrottledException(long throttleEndTimeMillis) {
        this("Fetch was throttled.", throttleEndTimeMillis);
    }

    public FirebaseRemoteConfigFetchThrottledException(String message, long throttleEndTimeMillis) {
        super(message);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }

    public long getThrottleEndTimeMillis() {
        return throttleEndTimeMillis;
    }
}
