package com.google.android.gms.internal.oss_licenses;

/** The app's own failed-future value (shrunk name): the exception the future fails with. */
public final class i {
    public final Throwable a;

    public i(Throwable exception) {
        this.a = exception;
    }
}
