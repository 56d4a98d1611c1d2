package blockstore;

import android.os.IBinder;
import android.os.IInterface;

import gmscommon.BaseClient;

/** The client of the Block Store service: its service is a {@link BlockstoreServiceProxy}. */
public final class BlockstoreClient extends BaseClient {
    @Override
    protected IInterface createService(IBinder binder) {
        return new BlockstoreServiceProxy(binder);
    }
}
