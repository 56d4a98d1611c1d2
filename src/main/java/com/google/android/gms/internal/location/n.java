package com.google.android.gms.internal.location;

import android.os.IBinder;
import android.os.IInterface;

import gmscommon.BaseClient;

/** The app's own client of the location service (shrunk name): its service is a {@link d0}. */
public final class n extends BaseClient {
    @Override
    protected IInterface createService(IBinder binder) {
        return new d0(binder);
    }
}
