// Stand-in for Firestore's online-state tracker (shrunk name p) that the app's posted timer
// (firestore.remote.o, kind 0) reads: the current state (a), the pending timer (c), a(reason)
// logs why the state changes and b(state) sets it.
package com.google.firebase.firestore.remote;

import android.util.Log;

import com.google.firebase.firestore.core.OnlineState;

public final class p {
    public OnlineState a = OnlineState.UNKNOWN;
    public Object c;

    public void a(String reason) {
        Log.d("OnlineStateTracker", reason);
    }

    public void b(OnlineState state) {
        a = state;
    }
}
