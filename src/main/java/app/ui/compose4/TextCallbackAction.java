/*
 * Each invocation passes the captured state's vehicle registration number to the captured
 * one-argument function. Both switch branches are identical, so kind does not change the
 * behaviour.
 */
package app.ui.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A {@code () -> Unit} callback that passes the state's current vehicle registration
 * number to the captured function, read at invocation time.
 */
public final class TextCallbackAction implements Function0 {

    /**
     * Only chooses a switch branch; both branches do the same thing.
     */
    public final int kind;

    public TextCallbackAction(Function1 onRemove, ActiveWashProduct state, int kind) {
        this.kind = kind;
        this.onRemove = onRemove;
        this.state = state;
    }

    public final Function1 onRemove;
    public final ActiveWashProduct state;

    @Override public final Object invoke() {
        switch (kind) {
            case 0: {
                String registrationNumber = state.getVehicleRegistrationNumber();
                // The function's result is discarded; invoke always returns Unit.INSTANCE.
                onRemove.invoke(registrationNumber);
                return Unit.INSTANCE;
            }
            default: {
                String registrationNumber = state.getVehicleRegistrationNumber();
                onRemove.invoke(registrationNumber);
                return Unit.INSTANCE;
            }
        }
    }
}
