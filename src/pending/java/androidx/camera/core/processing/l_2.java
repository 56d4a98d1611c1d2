package androidx.camera.core.processing;

import androidx.camera.view.CameraController;

import app.activity.ActivityResultHandler;
import app.activity.DemoActivationInformer;

import app.bindings.AppContext;

import app.common.ObserverKey;

public final class l_2 implements Runnable {
    public final int a;
    public final Object d;
    public final int b;
    public final int c;

    /**
     * The two ints come first and the kind third. Swapping them silently selects a different case.
     */
    public l_2(int firstArg, int secondArg, int kind, Object target) {
        this.a = kind;
        this.d = target;
        this.b = firstArg;
        this.c = secondArg;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                SurfaceEdge.c((SurfaceEdge) d, b, c);
                return;
            case 1:
                CameraController.c((CameraController) d, b, c);
                return;
            default:
                DemoActivationInformer demoActivationInformer = (DemoActivationInformer) d;
                // The current value is read when run executes, not at construction. That timing
                // decides whether the message is shown now or queued.
                Object currentValue = AppContext.current.get();
                int firstValue = this.b;
                int secondValue = this.c;
                if (currentValue != null) {
                    demoActivationInformer.showDemoMessage(firstValue, secondValue);
                    return;
                } else {
                    // Nothing current yet: keep the action until it can run
                    ActivityResultHandler activityResultHandler = new ActivityResultHandler(demoActivationInformer, firstValue, secondValue);
                    ObserverKey observerKey = demoActivationInformer.activationState;
                    // The queued action carries the same two ints and is keyed by the informer's
                    // activationState.
                    AppContext.pendingActions.put(observerKey, activityResultHandler);
                    return;
                }
        }
    }
}
