// Stand-in for Firestore's RemoteStore (shrunk to remote.t; Firestore is not served here) as the
// credential change and the reachability change read it: its online-state tracker (e), whether the network may be used (f), and d(), which restarts the
// streams.
package com.google.firebase.firestore.remote;

public abstract class t {
    public volatile boolean f;
    /** The online-state tracker (OnlineStateTracker), whose state the reachability change compares. */
    public final p e = new p();

    /** Restarts the streams (they pick up the new credential). */
    public abstract void d();
}
