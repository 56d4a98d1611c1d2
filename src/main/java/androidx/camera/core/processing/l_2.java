/*
 * Runs one of three deferred actions picked by a, each using the two ints and the target d cast to
 * the type that kind needs: a surface edge update, a camera controller's use-case rollback after a
 * failed change, or a demo message shown now or parked until an activity is current.
 */
package androidx.camera.core.processing;

import androidx.camera.core.Logger;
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
     * Parameters and fields differ in order: l_2(90, 0, 0, edge) stores b = 90, c = 0, kind a = 0
     * and target d = edge.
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
                // The edge's rotation (b) and target rotation (c), updated on the main thread.
                ((SurfaceEdge) d).updateTransformation(b, c);
                return;
            case 1:
                // setEnabledUseCases failed for c: the previous use cases (b) are restored.
                Logger.w("CameraController", "setEnabledUseCases: failed to enable use cases properly for enabledUseCases = "
                        + Integer.toBinaryString(c) + ", restoring back previous values " + Integer.toBinaryString(b));
                ((CameraController) d).setEnabledUseCases(b);
                // Both masks are logged in binary, so c = 5 prints 101 and b = 3 prints 11.
                return;
            default:
                DemoActivationInformer demoActivationInformer = (DemoActivationInformer) d;
                Object currentValue = AppContext.getCurrentActivityRef().get();
                int firstValue = this.b;
                int secondValue = this.c;
                if (currentValue != null) {
                    demoActivationInformer.showDemoMessage(firstValue, secondValue);
                    return;
                } else {
                    // Nothing current yet: keep the action until it can run
                    ActivityResultHandler activityResultHandler = new ActivityResultHandler(demoActivationInformer, firstValue, secondValue);
                    ObserverKey observerKey = demoActivationInformer.activationState;
                    // The parked handler keeps both ints, so the message can be built later with
                    // the same values.
                    AppContext.getPendingActivityCallbacks().put(observerKey, activityResultHandler);
                    return;
                }
        }
    }
}
