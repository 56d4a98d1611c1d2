/*
 * Wraps two no-argument calls on SimpleWashTransactionComponent in one Kotlin Function0, and the
 * caseIndex set at construction picks the target each time invoke runs.
 */
package torsaria.flowcomponents.station.wash.transaction.simple;

import kotlin.jvm.functions.Function0;

public final class SimpleWashTransactionThunk implements Function0 {
    public final int caseIndex;
    public final SimpleWashTransactionComponent component;

    public SimpleWashTransactionThunk(SimpleWashTransactionComponent component, int caseIndex) {
        this.caseIndex = caseIndex;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        // A caseIndex of 0 runs the reactivate call, and any other value, negative ones included,
        // runs the register call.
        switch (caseIndex) {
        case 0:
            return SimpleWashTransactionComponent.reactivateActivityItemPolicyError(component);
        default:
            return SimpleWashTransactionComponent.registerActivityItemPolicyError(component);
        }
    }
}
