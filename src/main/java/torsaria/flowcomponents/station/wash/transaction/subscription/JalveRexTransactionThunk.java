/*
 * Wraps two no-argument policy checks on JalveRexTransactionComponent in one Kotlin Function0, and
 * the caseIndex set at construction chooses the target.
 */
package torsaria.flowcomponents.station.wash.transaction.subscription;

import kotlin.jvm.functions.Function0;

public final class JalveRexTransactionThunk implements Function0 {
    public final int caseIndex;
    public final JalveRexTransactionComponent component;

    public JalveRexTransactionThunk(JalveRexTransactionComponent component, int caseIndex) {
        this.caseIndex = caseIndex;
        this.component = component;
    }

    @Override
    public final Object invoke() {
        // The order is the reverse of the simple-wash thunk: 0 runs the register check and any
        // other value runs the reactivate check.
        switch (caseIndex) {
        case 0:
            return JalveRexTransactionComponent.registerActivityItemPolicyCheck(component);
        default:
            return JalveRexTransactionComponent.reactivateActivityItemPolicyCheck(component);
        }
    }
}
