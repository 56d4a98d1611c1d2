package androidx.camera.core.processing;

public final class j implements Runnable {
    public final int a;
    public final SurfaceEdge.SettableSurface b;

    /**
     * Kind 0 closes the surface and kind 1 lowers its use count by one. Any other kind runs
     * SettableSurface.d on it.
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
                SurfaceEdge.SettableSurface.d(b);
                return;
        }
    }
}
