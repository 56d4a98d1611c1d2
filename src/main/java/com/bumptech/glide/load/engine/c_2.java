package com.bumptech.glide.load.engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * The app's own weak reference to an active image resource, placed in this package by the
 * shrinker: it keeps the key the resource is held under (a), so that the resource can be dropped
 * from the active set once the reference is enqueued.
 */
public final class c_2 extends WeakReference<Object> {
    public final Object a;

    public c_2(Object key, Object resource, ReferenceQueue<? super Object> queue) {
        super(resource, queue);
        this.a = key;
    }
}
