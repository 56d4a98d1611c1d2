package com.google.android.gms.internal.location;

import android.os.IBinder;

/** The app's own proxy of the location manager service (shrunk name). */
public final class d0 extends a_2 {
    public d0(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
