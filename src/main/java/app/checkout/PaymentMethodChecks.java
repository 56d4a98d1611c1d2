/*
 * Decides whether a payment method requires vehicle details before payment.
 */
package app.checkout;

import dk.brarono.okdevicekit.entities.OkCard;
import dk.brarono.okdevicekit.entities.PaymentMethod;

public abstract class PaymentMethodChecks {
    public static final boolean needsCarDetails(final PaymentMethod paymentMethod) {
        if (paymentMethod instanceof OkCard) {
            OkCard card = (OkCard) paymentMethod;
            // Business cards need details if car identification or kilometre count is required,
            // else they fall to false; digital cards depend only on car identification; other
            // types and non-card methods give false.
            switch (card.getCardType()) {
                case business:
                    if (!card.isCarIdentificationRequired() && !card.isKilometerCountRequired()) {
                        break;
                    }
                    return true;
                case digitalOKCard:
                    return card.isCarIdentificationRequired();
                default:
                    break;
            }
        }
        return false;
    }
}
