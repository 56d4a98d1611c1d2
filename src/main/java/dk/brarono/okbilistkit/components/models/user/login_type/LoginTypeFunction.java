/*
 * Function over payment data whose result depends on kind. It returns a Boolean telling whether a
 * PaymentMethod has type okCard, or returns the argument cast to OkCard, or a Boolean telling
 * whether an OkCard's card type is consumer.
 */
package dk.brarono.okbilistkit.components.models.user.login_type;

import dk.brarono.okdevicekit.entities.OkCard;
import dk.brarono.okdevicekit.entities.PaymentMethod;
import dk.brarono.okdevicekit.entities.PaymentMethodType;

import kotlin.jvm.functions.Function1;

// Shared function; kind selects which payment method check is applied.
public final class LoginTypeFunction implements Function1 {
    public final int kind;

    public LoginTypeFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                return ((PaymentMethod) p).getType() == PaymentMethodType.okCard;
            case 1:
                return (OkCard) p;
            // Every kind other than 0 and 1, negatives included, lands here. The argument must
            // then be an OkCard or the cast throws ClassCastException.
            default:
                return ((OkCard) p).getCardType() == OkCard.OKCardType.consumer;
        }
    }
}
