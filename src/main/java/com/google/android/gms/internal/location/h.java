package com.google.android.gms.internal.location;

import com.google.android.gms.tasks.TaskCompletionSource;

import blockstore.BlockstoreCallback;

/**
 * The app's own status callback of a location call (shrunk name): the service answers with a
 * status, which completes the call's task.
 */
public final class h extends BlockstoreCallback {
    public h(int kind, TaskCompletionSource source) {
        super(kind, source, "com.google.android.gms.location.internal.IStatusCallback");
    }
}
