/*
 * Turns one of three error handlers on PumpTransactionComponent into a one-argument Kotlin
 * Function1. callbackId picks the handler, and the argument is cast to the error type that handler
 * takes.
 */
package torsaria.flowcomponents.station.pump;

import definitions.TransactionError;

import kotlin.jvm.functions.Function1;

public final class PumpOpenErrorCallback implements Function1 {
    public final PumpTransactionComponent component;
    // Selects which handler this instance runs.
    public final int callbackId;

    public PumpOpenErrorCallback(
        PumpTransactionComponent pumpTransactionComponent, int i) {
        this.callbackId = i;
        this.component = pumpTransactionComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 handles and id 1 reports a TransactionError. Any other id casts the argument to
        // PumpOpenError, so an error of the wrong type for the id throws ClassCastException.
        switch (this.callbackId) {
            case 0:
                return PumpTransactionComponent.Companion.handleTransactionError(this.component, (TransactionError) obj);
            case 1:
                return PumpTransactionComponent.Companion.reportTransactionError(this.component, (TransactionError) obj);
            default:
                return PumpTransactionComponent.Companion.handlePumpOpenError(this.component, (PumpOpenError) obj);
        }
    }
}
