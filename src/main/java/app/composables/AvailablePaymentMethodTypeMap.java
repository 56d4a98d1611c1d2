/*
 * Builds a table, indexed by AvailablePaymentMethodType ordinal, that maps OK_CARD, VISA,
 * MASTERCARD, DANKORT and MOBILE_PAY to case numbers 1 to 5, while every unlisted constant stays
 * 0.
 */
package app.composables;

import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType;

public abstract class AvailablePaymentMethodTypeMap {
    public static final int[] $SwitchMap$dk$shape$microonboarding$paymentmethods$selection$AvailablePaymentMethodType;

    static {
        int[] iArr = new int[AvailablePaymentMethodType.values().length];
        // Each entry has its own try, so a listed constant missing from the enum at run time skips
        // only that entry rather than failing the whole static block.
        try {
            iArr[AvailablePaymentMethodType.OK_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AvailablePaymentMethodType.VISA.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[AvailablePaymentMethodType.MASTERCARD.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[AvailablePaymentMethodType.DANKORT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[AvailablePaymentMethodType.MOBILE_PAY.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$dk$shape$microonboarding$paymentmethods$selection$AvailablePaymentMethodType = iArr;
    }
}
