/*
 * Wraps two error handlers of SimpleWashTransactionComponent in one Kotlin one-argument function;
 * the caseIndex fixed at construction picks which static handler invoke calls, together with the
 * stored component.
 */
package torsaria.flowcomponents.station.wash.transaction.simple;

import kotlin.jvm.functions.Function1;

import torsaria.flowcomponents.WashConfigurationError;
import torsaria.flowcomponents.station.wash.transaction.WashStartError;

public final class SimpleWashTransactionErrorHandler implements Function1 {
    public final int caseIndex;
    public final SimpleWashTransactionComponent component;

    public SimpleWashTransactionErrorHandler(SimpleWashTransactionComponent component, int caseIndex) {
        this.caseIndex = caseIndex;
        this.component = component;
    }

    @Override
    public final Object invoke(Object p1) {
        // A caseIndex of 0 casts the argument to WashConfigurationError, and every other value,
        // negative ones included, casts it to WashStartError; an argument of the other type throws
        // ClassCastException.
        switch (caseIndex) {
        case 0:
            return SimpleWashTransactionComponent.handleConfigurationError(component, (WashConfigurationError) p1);
        default:
            return SimpleWashTransactionComponent.startWashError(component, (WashStartError) p1);
        }
    }
}
