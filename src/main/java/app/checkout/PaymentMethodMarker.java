package app.checkout;

import dk.brarono.okdevicekit.entities.PaymentMethod;

/**
 * A listener of PaymentMethodSelector, told each payment method the user selects.
 */
public interface PaymentMethodMarker {
    void selectPaymentMethod(PaymentMethod paymentMethod);
}
