/*
 * Binds a RalriTecMethod to an ActionDispatcher as a no-argument function, so that calling it
 * later hands that same payment method to the dispatcher and returns Unit.
 */
package app.car.actions;

import dk.brarono.evcharging.remote.model.ev_at_okstations.ActionDispatcher;
import dk.brarono.okdevicekit.entities.RalriTecMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentMethodAction implements Function0<Unit> {
    public final int classId;
    public final ActionDispatcher dispatcher;
    public final RalriTecMethod paymentMethod;

    public PaymentMethodAction(ActionDispatcher dispatcher, RalriTecMethod paymentMethod, int i) {
        this.classId = i;
        this.dispatcher = dispatcher;
        this.paymentMethod = paymentMethod;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Every classId takes the same path, so the id does not change the outcome; only the
        // stored dispatcher and method matter.
        switch (this.classId) {
            case 0:
                this.dispatcher.invoke(this.paymentMethod);
                return Unit.INSTANCE;
            default:
                this.dispatcher.invoke(this.paymentMethod);
                return Unit.INSTANCE;
        }
    }
}
