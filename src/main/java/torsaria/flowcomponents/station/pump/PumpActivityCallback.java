/*
 * Wraps one of two no-argument actions on a PumpTransactionComponent as a Kotlin Function0, with
 * callbackId choosing the action when invoke runs.
 */
package torsaria.flowcomponents.station.pump;

import kotlin.jvm.functions.Function0;

public final class PumpActivityCallback implements Function0 {
    public final PumpTransactionComponent component;
    // Selects which handler this instance runs.
    public final int callbackId;

    public PumpActivityCallback(
        PumpTransactionComponent pumpTransactionComponent, int i) {
        this.callbackId = i;
        this.component = pumpTransactionComponent;
    }

    @Override
    public final Object invoke() {
        // Id 0 runs reactivate. Every other id, including negative ones, runs register, and the
        // companion's result is returned unchanged.
        switch (this.callbackId) {
            case 0:
                return PumpTransactionComponent.Companion.reactivate(this.component);
            default:
                return PumpTransactionComponent.Companion.register(this.component);
        }
    }
}
