package blockstore;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The callback binder a play-services call hands to the service: the service answers with a
 * status and, on success, the call's value, which complete the call's task. The kind says which
 * call it answers.
 */
public class BlockstoreCallback extends Binder {
    public final int kind;
    public final TaskCompletionSource source;
    private final String descriptor;

    public BlockstoreCallback(int kind, TaskCompletionSource source) {
        this(kind, source, "com.google.android.gms.auth.blockstore.internal.IBlockstoreCallback");
    }

    protected BlockstoreCallback(int kind, TaskCompletionSource source, String descriptor) {
        this.kind = kind;
        this.source = source;
        this.descriptor = descriptor;
        attachInterface(null, descriptor);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > Binder.FIRST_CALL_TRANSACTION + 15 || code < Binder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        Status status = data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : null;
        Object value = data.dataAvail() > 0 ? data.readValue(BlockstoreParcels.initFlag) : null;
        complete(status, value);
        return true;
    }

    /** Completes the task: a successful status sets the value, any other fails the task. */
    @SuppressWarnings("unchecked")
    public final void complete(Status status, Object value) {
        if (status == null || status.isSuccess()) {
            source.trySetResult(value);
        } else {
            source.trySetException(new ApiException(status));
        }
    }
}
