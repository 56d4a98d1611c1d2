package maps.delegate;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

// Holds the remote object that describes a camera change.
public final class CameraUpdate {
    /**
     * Set once in the constructor after a null check, so it is never null afterwards.
     */
    public final IObjectWrapper wrapper;

    /**
     * Rejects a null wrapper right away, so later camera calls never find one missing.
     */
    public CameraUpdate(IObjectWrapper wrapper) {
        Preconditions.checkNotNull(wrapper);
        this.wrapper = wrapper;
    }
}
