/*
 * Forwards the chosen payment method to
 * EVChargingConfirmationVM$openPaymentSelectionBottomsheet$1.onPaymentMethodSelected and returns
 * its result. An argument that is not a SelectablePaymentMethod throws ClassCastException.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.confirmation;

import app.payment2.SelectablePaymentMethod;

import kotlin.jvm.functions.Function1;

/*
 * Function1 forwarding the selected payment method.
 */
public final class PaymentSelectionFunction1 implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        SelectablePaymentMethod selectedPaymentMethod = (SelectablePaymentMethod) obj;
        return EVChargingConfirmationVM$openPaymentSelectionBottomsheet$1.onPaymentMethodSelected(selectedPaymentMethod);
    }

}
