/*
 * Routes a one-argument callback by the index fixed at construction, casting both the captured
 * object and the invoke argument to what the chosen target needs. Index 0 passes a String and
 * index 1 a PreferredPaymentMethodStatus to the captured view model. Any other index treats the
 * capture as a Function0 and the argument as a Dp. Each branch returns Unit.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.confirmation;

import androidx.compose.ui.unit.Dp;

import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Compose 1-arg dispatch via switch (confirmation screen)
public final class ConfirmationDispatchFunction1 implements Function1 {

    public final int index;
    public final Object captured;

    public ConfirmationDispatchFunction1(Object obj, int i) {
        this.index = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                EVChargingConfirmationVM.onCachedPinLoaded((EVChargingConfirmationVM) this.captured, (String) obj);
                return Unit.INSTANCE;
            case 1:
                EVChargingConfirmationVM.onPreferredPaymentStatus((EVChargingConfirmationVM) this.captured,
                        (PreferredPaymentMethodStatus) obj);
                return Unit.INSTANCE;
            // Index 2 and any other value, negative ones included, land here.
            default:
                EVChargingConfirmationScreenKt.invokeWithDp((Function0) this.captured, (Dp) obj);
                return Unit.INSTANCE;
        }
    }
}
