/*
 * Defers handing a Promise to a pump open component, as either pump completion or transaction
 * unavailability, until run() executes.
 */
package torsaria.UIComponents;

import dk.brarono.componentkit3.Promise;

public final class PumpOpenPromiseDispatch implements Runnable {
    public final int kind;
    public final PumpOpenProviderComponent component;
    public final Promise promise;

    public PumpOpenPromiseDispatch(PumpOpenProviderComponent component, Promise promise, int kind) {
        this.kind = kind;
        this.component = component;
        this.promise = promise;
    }

    @Override
    public final void run() {
        // Only kind 0 reports completion; any other value reports the transaction as unavailable.
        if (kind == 0) {
            PumpOpenProviderComponent.Companion.runPumpCompleteOnMain(component, promise);
        } else {
            PumpOpenProviderComponent.Companion.runTransactionUnavailableOnMain(component, promise);
        }
    }
}
