package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An intent handed to the in-app messaging service (a) and the task (b) that completes once the
 * service has handled it, or once it took too long.
 */
public final class d0 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public d0(Intent intent) {
        this.a = intent;
    }
}
