package androidx.camera.core.processing;

import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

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
                DefaultSurfaceProcessor.j();
                return;
            case 1:
                DualSurfaceProcessor.b();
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
                // Any other kind only reads the static field and discards the value.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
