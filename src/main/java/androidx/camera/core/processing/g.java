package androidx.camera.core.processing;

import animation.DebouncedClickListener;

import app.flow3.ComponentGraphAccessor;

import shape.dk.okbil.pages.find.MapViewModel;
import shape.dk.okbil.pages.onboarding.redesign.OnboardingLaunchType;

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
            // Kinds 0 and 1 are DefaultSurfaceProcessor's and DualSurfaceProcessor's executeSafely
            // fallbacks, which do nothing (the libraries' own lambdas are private and empty).
            case 0:
                return;
            case 1:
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
                // The debug menu's "show new onboarding", run on ComponentKit's main executor.
                ComponentGraphAccessor.graph().createOnboardingFlowController().start(OnboardingLaunchType.Debug);
                return;
            // Kind 5 is deliberately a no-op.
            case 5:
                return;
            default:
                // Any other kind is AlarmManagerSchedulerBroadcastReceiver's empty onReceive lambda.
                return;
        }
    }
}
