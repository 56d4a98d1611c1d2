/*
 * Feeds flow emissions into an EvChargingScreen. The variant fixed at construction decides whether
 * an emission only triggers a redraw or is passed on as a charge event.
 */
package charging;

import ev.car.EvChargingScreen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitCollector implements FlowCollector {
    public final int variant;
    public final EvChargingScreen screen;

    public EmitCollector(EvChargingScreen evChargingScreen, int i) {
        this.variant = i;
        this.screen = evChargingScreen;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Every branch returns Unit at once, so emit never suspends.
        int i = this.variant;
        EvChargingScreen evChargingScreen = this.screen;
        switch (i) {
            case 0:
                // Variant 0 ignores the emitted value itself.
                evChargingScreen.invalidate();
                return Unit.INSTANCE;
            default:
                // Any other variant casts the value to ChargeResult, so a different type throws
                // ClassCastException.
                evChargingScreen.onEvent((ChargeResult) obj);
                return Unit.INSTANCE;
        }
    }
}
