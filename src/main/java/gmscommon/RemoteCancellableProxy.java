package gmscommon;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.internal.location.a_2;

/** The proxy of a remote cancel token: cancel() is a one-way call with code 2. */
public final class RemoteCancellableProxy extends a_2 implements ICancelToken {
    public RemoteCancellableProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.ICancelToken");
    }

    @Override
    public void cancel() throws RemoteException {
        Parcel parcel = K();
        try {
            i.transact(2, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }
}
