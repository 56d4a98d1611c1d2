// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException
// (com.google.firebase:firebase-config, not served here). The code is the shrunk build's int
// form of the Code enum (0 = unknown).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    private final int code;

    public FirebaseRemoteConfigException(String detailMessage) {
        this(detailMessage, 0);
    }

    public FirebaseRemoteConfigException(String detailMessage, int code) {
        super(detailMessage);
        this.code = code;
    }

    public FirebaseRemoteConfigException(String detailMessage, Throwable cause, int code) {
        super(detailMessage, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
