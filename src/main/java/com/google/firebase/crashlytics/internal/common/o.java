package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

/**
 * The app's own breadcrumb handler of its crash-reporting core (shrunk name): each breadcrumb is
 * written to the core's log, stamped with its offset from the core's start, on the core's common
 * worker.
 */
public final class o implements BreadcrumbHandler {
    public final p a;

    public o(p core) {
        this.a = core;
    }

    @Override
    public void handleBreadcrumb(String breadcrumb) {
        long offset = System.currentTimeMillis() - a.d_2;
        a.o.a.a(new n(a, offset, breadcrumb, 0));
    }
}
