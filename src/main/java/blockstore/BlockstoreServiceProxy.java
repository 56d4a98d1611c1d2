package blockstore;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.a_2;

/** The proxy of the Block Store service. */
public final class BlockstoreServiceProxy extends a_2 {
    public BlockstoreServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
    }

    /** Sends the request parcel under the call's code. */
    public void call(int code, Parcel data) throws RemoteException {
        M(code, data);
    }
}
