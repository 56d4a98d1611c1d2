package androidx.camera.core.processing;

public final class j implements Runnable {
    public final int a;
    public final SurfaceEdge.SettableSurface b;

    /**
     * Kind 0 closes the surface and kind 1 lowers its use count by one. Any other kind runs the
     * main-thread part of its close.
     */
    public j(SurfaceEdge.SettableSurface surface, int kind) {
        this.a = kind;
        this.b = surface;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                b.close();
                return;
            case 1:
                b.decrementUseCount();
                return;
            default:
                // SettableSurface.close's main-thread body: the consumer is asked to close, a
                // surface that never got a provider cancels its future, and the provider is
                // dropped (state private to the library). The surface is closed already, so
                // close() only runs that body again.
                b.close();
                return;
        }
    }
}
