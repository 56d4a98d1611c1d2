package androidx.camera.core.processing;

import animation.DebouncedClickListener;

import shape.dk.okbil.pages.find.MapViewModel;
import shape.dk.okbil.pages.frontpage.DebugMenuViewModel;

/**
 * Runnable that picks a static action by a. It holds no other state, so instances with the same
 * kind behave identically.
 */
public final class g implements Runnable {
    public final int a;

    public g(int kind) {
        this.a = kind;
    }

    private final void a() {}

    @Override
    public final void run() {
        switch (a) {
            case 0:
                // DefaultSurfaceProcessor.executeSafely's default failure callback, which does
                // nothing.
                return;
            case 1:
                // DualSurfaceProcessor.executeSafely's default failure callback, which does nothing.
                return;
            // enabled is a static field, so this turns it back on for every DebouncedClickListener
            // at once.
            case 2:
                DebouncedClickListener.enabled = true;
                return;
            case 3:
                MapViewModel.runCheckLocationSettings();
                return;
            case 4:
                DebugMenuViewModel.launchNewOnboarding();
                return;
            // Kind 5 is deliberately a no-op.
            case 5:
                return;
            default:
                // AlarmManagerSchedulerBroadcastReceiver.onReceive's completion callback, which
                // does nothing.
                return;
        }
    }
}
