package m7;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The Play services messenger reached through the legacy "com.google.android.gms.iid.IMessengerCompat"
 * interface, the app's own cloud-messaging class placed in this package by the shrinker: it holds
 * the remote binder that messages to Play services go through.
 */
public final class h implements IInterface {
    private final IBinder remote;

    public h(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
