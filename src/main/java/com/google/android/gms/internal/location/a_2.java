package com.google.android.gms.internal.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app's own base of a play-services binder proxy (shrunk name): it writes the service's
 * interface token first in each request parcel and sends the parcel to the remote binder.
 */
public class a_2 implements IInterface {
    /** The remote binder. */
    public final IBinder i;
    /** The remote interface's descriptor. */
    public final String j;

    public a_2(IBinder remote, String descriptor) {
        this.i = remote;
        this.j = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return i;
    }

    /** A new request parcel that starts with the interface token. */
    public final Parcel K() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(j);
        return parcel;
    }

    /**
     * Sends the request under the code and waits for the reply; a remote exception in the reply is
     * rethrown. Both parcels are recycled.
     */
    public final void M(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            i.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
