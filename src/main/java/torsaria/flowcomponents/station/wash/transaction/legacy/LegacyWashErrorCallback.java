/*
 * Adapts one of three error handlers of LegacyWashTransactionComponent to a one-argument Kotlin
 * Function1. callbackId picks the handler, and the incoming object is cast to the error type that
 * handler takes.
 */
package torsaria.flowcomponents.station.wash.transaction.legacy;

import definitions.TransactionError;

import kotlin.jvm.functions.Function1;

import torsaria.flowcomponents.WashConfigurationError;
import torsaria.flowcomponents.station.wash.transaction.WashStartError;

public final class LegacyWashErrorCallback implements Function1 {
    public final LegacyWashTransactionComponent component;
    // Selects which handler this instance runs.
    public final int callbackId;

    public LegacyWashErrorCallback(
        LegacyWashTransactionComponent legacyWashTransactionComponent, int i) {
        this.callbackId = i;
        this.component = legacyWashTransactionComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 expects a WashConfigurationError and id 1 a TransactionError. Any other id casts
        // the argument to WashStartError, so pairing an id with the wrong error type throws
        // ClassCastException before any handler runs.
        switch (this.callbackId) {
            case 0:
                return LegacyWashTransactionComponent.onWashConfigurationError(this.component, (WashConfigurationError) obj);
            case 1:
                return LegacyWashTransactionComponent.onTransactionError(this.component, (TransactionError) obj);
            default:
                return LegacyWashTransactionComponent.onWashStartError(this.component, (WashStartError) obj);
        }
    }
}
