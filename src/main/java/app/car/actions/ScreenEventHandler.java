/*
 * Collects flow values for an EvChargerScreen and reacts according to classId. Id 0 invalidates
 * the screen, id 1 runs the function stored as the screen's extra, and any other id finishes the
 * screen.
 */
package app.car.actions;

import app.carplay.evcharging.EvChargerScreen;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class ScreenEventHandler implements FlowCollector {
    public final int classId;
    public final EvChargerScreen screen;

    public ScreenEventHandler(EvChargerScreen screen, int i) {
        this.classId = i;
        this.screen = screen;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.classId) {
            case 0:
                this.screen.invalidate();
                return Unit.INSTANCE;
            case 1:
                // For ids other than 0 the emitted value is cast to Unit and then ignored, so a
                // non-Unit emission throws ClassCastException; emit always returns Unit.
                Unit unit = (Unit) obj;
                ((Function0) this.screen.getExtra()).invoke();
                return Unit.INSTANCE;
            default:
                Unit paymentSuccessful = (Unit) obj;
                this.screen.finish();
                return Unit.INSTANCE;
        }
    }
}
