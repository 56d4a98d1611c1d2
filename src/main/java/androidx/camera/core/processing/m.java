package androidx.camera.core.processing;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Kind 0 expects a SurfaceEdge.SettableSurface in b, and any other kind a SurfaceOutputImpl.
 * Whatever is returned becomes the future's debug tag in CallbackToFutureAdapter. The completer
 * ends with the surface the settable surface gets from its provider (kind 0) or with the
 * output's close (any other kind).
 */
public final class m implements CallbackToFutureAdapter.Resolver {
    public final int a;
    public final Object b;

    public m(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (a) {
            case 0:
                SurfaceEdge.SettableSurface surface = (SurfaceEdge.SettableSurface) b;
                Futures.propagate(surface.getSurface(), completer);
                return "SettableFuture hashCode: " + surface.hashCode();
            default:
                Futures.propagate(((SurfaceOutputImpl) b).getCloseFuture(), completer);
                return "SurfaceOutputImpl close future complete";
        }
    }
}
