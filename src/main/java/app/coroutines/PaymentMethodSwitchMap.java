/*
 * Builds at class load an array from PaymentMethodType ordinal to case numbers 1 to 5, in the
 * order okCard, mobilePay, paymentCard, UNKNOWN, psp; any other constant maps to 0.
 */
package app.coroutines;

import dk.brarono.okdevicekit.entities.PaymentMethodType;

public abstract class PaymentMethodSwitchMap {
    public static final int[] $SwitchMap$dk$shape$okdevicekit$entities$PaymentMethodType;

    static {
        // Example: psp.ordinal() indexes the slot set to 5; a NoSuchFieldError while resolving any
        // of the five is caught, so that slot stays 0.
        int[] is = new int[PaymentMethodType.values().length];
        try {
            is[PaymentMethodType.okCard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PaymentMethodType.mobilePay.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PaymentMethodType.paymentCard.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PaymentMethodType.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PaymentMethodType.psp.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$okdevicekit$entities$PaymentMethodType = is;
    }
}
