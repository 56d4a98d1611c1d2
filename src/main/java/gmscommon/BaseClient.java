package gmscommon;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A play-services client: once the service connection hands it the service's binder, it holds
 * the service's proxy.
 */
public abstract class BaseClient {
    private volatile IInterface service;

    /** The proxy of the service behind the binder. */
    protected abstract IInterface createService(IBinder binder);

    /** Called when the service is connected. */
    public final void onServiceConnected(IBinder binder) {
        service = createService(binder);
    }

    /** Called when the service connection is lost. */
    public final void onServiceDisconnected() {
        service = null;
    }

    /** The connected service's proxy. */
    public final IInterface getService() {
        IInterface connected = service;
        if (connected == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return connected;
    }
}
