/*
 * Wraps a deferred observer removal as a no-argument Kotlin function. The constructor captures a
 * flow component and an observer key, and each invoke passes both to the static
 * PaymentMethodFlowComponentImpl.removeObserver, then returns Unit.
 */
package dk.brarono.okbilistkit.components.models.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.common.ObserverKey;

public final class PaymentMethodFlowFunction implements Function0 {
    public final int kind;
    public final PaymentMethodFlowComponentImpl flowComponent;
    public final ObserverKey scope;

    public PaymentMethodFlowFunction(PaymentMethodFlowComponentImpl flowComponent, ObserverKey scope, int kind) {
        this.kind = kind;
        this.flowComponent = flowComponent;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same single removeObserver call with the same captured pair, so
        // invoke behaves the same whether kind is 0 or any other value.
        switch (this.kind) {
            default: {
                PaymentMethodFlowComponentImpl.removeObserver(this.flowComponent, this.scope);
                return Unit.INSTANCE;
            }
            case 0:
        }
        PaymentMethodFlowComponentImpl.removeObserver(this.flowComponent, this.scope);
        return Unit.INSTANCE;
    }
}
