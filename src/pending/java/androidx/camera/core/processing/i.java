package androidx.camera.core.processing;

public final class i implements Runnable {
    public final int a;
    public final SurfaceEdge b;

    /**
     * Kind 0 runs SurfaceEdge.a on the edge, and any other kind runs SurfaceEdge.b.
     */
    public i(SurfaceEdge surfaceEdge, int kind) {
        this.a = kind;
        this.b = surfaceEdge;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                SurfaceEdge.a(b);
                return;
            default:
                SurfaceEdge.b(b);
                return;
        }
    }
}
