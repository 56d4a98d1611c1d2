package androidx.camera.core.processing;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

public final class i implements Runnable {
    public final int a;
    public final SurfaceEdge b;

    /**
     * Kind 0 invalidates the edge unless it is closed, and any other kind posts kind 0 to the
     * main thread (the surface request's invalidation callbacks).
     */
    public i(SurfaceEdge surfaceEdge, int kind) {
        this.a = kind;
        this.b = surfaceEdge;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                if (!b.isClosed()) {
                    b.invalidate();
                }
                return;
            default:
                CameraXExecutors.mainThreadExecutor().execute(new i(b, 0));
                return;
        }
    }
}
