/*
 * Holds a table from AvailablePaymentMethodType ordinal to a switch case number: OK_CARD 1, VISA
 * 2, MASTERCARD 3, DANKORT 4, MOBILE_PAY 5, and 0 for any other constant.
 */
package app.composables;

import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType;

public abstract class AvailablePaymentMethodTypeSwitchMap {
    public static final int[] $SwitchMap$dk$shape$microonboarding$paymentmethods$selection$AvailablePaymentMethodType;

    static {
        // Sizing by values().length keeps every ordinal in range, and if a listed constant is
        // absent at run time its NoSuchFieldError is caught so only that slot stays 0.
        int[] iArr = new int[AvailablePaymentMethodType.values().length];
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
