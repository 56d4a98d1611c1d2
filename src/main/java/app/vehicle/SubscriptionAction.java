/*
 * No-argument callback that passes one stored VelteTecSubscription to a one-argument callback.
 */
package app.vehicle;

import dk.brarono.jalverex.entities.VelteTecSubscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubscriptionAction implements Function0 {
    public final Function1 callback;

    public final VelteTecSubscription subscription;

    public final int mode;

    public SubscriptionAction(Function1 callback, VelteTecSubscription subscription, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.subscription = subscription;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.callback;
        // Both branches make the same call, so mode does not change what happens; the callback's
        // result is dropped and Unit is always returned.
        switch (this.mode) {
            case 0:
                function1.invoke(this.subscription);
                return Unit.INSTANCE;
            default:
                function1.invoke(this.subscription);
                return Unit.INSTANCE;
        }
    }
}
