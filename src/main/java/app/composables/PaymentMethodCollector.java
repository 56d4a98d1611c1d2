/*
 * Forwards values collected from a flow to onEvent. Id 0 passes each PaymentMethod straight
 * through, and any other id reads the values as DialogState.
 */
package app.composables;

import dk.brarono.okdevicekit.entities.PaymentMethod;

import dialogs.CollapsedDialogState;
import dialogs.DialogState;

import app.consumption.action.DialogHidden;
import app.consumption.action.UpdateVariantsDialogState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentMethodCollector implements FlowCollector {
    /** Selects how {@link #emit} handles the collected value. */
    public final int id;
    public final Function1 onEvent;

    public PaymentMethodCollector(Function1 function1, int i) {
        this.id = i;
        this.onEvent = function1;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.id) {
            case 0:
                // The value is cast to PaymentMethod, so with id 0 the flow must emit payment
                // methods.
                this.onEvent.invoke((PaymentMethod) obj);
                return Unit.INSTANCE;
            default:
                // Only a CollapsedDialogState produces an event, an UpdateVariantsDialogState
                // wrapping DialogHidden; every other state is ignored, and emit still returns
                // Unit.
                if (((DialogState) obj) instanceof CollapsedDialogState) {
                    this.onEvent.invoke(new UpdateVariantsDialogState(DialogHidden.INSTANCE));
                }
                return Unit.INSTANCE;
        }
    }
}
