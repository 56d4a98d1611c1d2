/*
 * Passes a Boolean to the screen's view model as hint visibility. Both variants do exactly the
 * same thing.
 */
package charging;

import ev.car.EvChargingScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function1 {
    public final int variant;
    public final EvChargingScreen screen;

    public BooleanCallback(EvChargingScreen evChargingScreen, int i) {
        this.variant = i;
        this.screen = evChargingScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Boolean one.
        boolean booleanValue = (Boolean) obj;
        switch (i) {
            case 0:
                screen.getViewModel().setHintVisible(booleanValue);
                return Unit.INSTANCE;
            default:
                screen.getViewModel().setHintVisible(booleanValue);
                return Unit.INSTANCE;
        }
    }
}
