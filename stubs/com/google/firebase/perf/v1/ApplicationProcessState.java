// Stand-in for Firebase Performance's ApplicationProcessState (firebase-perf is not served here).
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN(0),
    FOREGROUND(1),
    BACKGROUND(2),
    FOREGROUND_BACKGROUND(3);

    private final int value;

    ApplicationProcessState(int value) {
        this.value = value;
    }

    public int getNumber() {
        return value;
    }
}
