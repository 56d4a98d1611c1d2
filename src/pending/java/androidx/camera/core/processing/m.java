package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Kind 0 expects a SurfaceEdge.SettableSurface in b, and any other kind a SurfaceOutputImpl.
 * Whatever is returned becomes the future's debug tag in CallbackToFutureAdapter.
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
                return SurfaceEdge.SettableSurface.e((SurfaceEdge.SettableSurface) b, completer);
            default:
                return SurfaceOutputImpl.a((SurfaceOutputImpl) b, completer);
        }
    }
}
