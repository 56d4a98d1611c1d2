/*
 * Exposes one of two no-argument steps of a LegacyWashTransactionComponent as a Kotlin Function0,
 * chosen by callbackId each time invoke runs.
 */
package torsaria.flowcomponents.station.wash.transaction.legacy;

import kotlin.jvm.functions.Function0;

public final class LegacyWashCallback implements Function0 {
    public final LegacyWashTransactionComponent component;
    // Selects which handler this instance runs.
    public final int callbackId;

    public LegacyWashCallback(
        LegacyWashTransactionComponent legacyWashTransactionComponent, int i) {
        this.callbackId = i;
        this.component = legacyWashTransactionComponent;
    }

    @Override
    public final Object invoke() {
        // Id 0 runs onReactivateActivityItem. Every other id, negative values included, runs
        // onRegisterActivityItem, and its result is returned as is.
        switch (this.callbackId) {
            case 0:
                return LegacyWashTransactionComponent.onReactivateActivityItem(this.component);
            default:
                return LegacyWashTransactionComponent.onRegisterActivityItem(this.component);
        }
    }
}
