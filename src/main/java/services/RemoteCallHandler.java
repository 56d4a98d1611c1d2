package services;

import android.os.RemoteException;

/** Makes one call on a connected play-services client; the call completes the given task. */
public interface RemoteCallHandler {
    void accept(Object client, Object completion) throws RemoteException;
}
