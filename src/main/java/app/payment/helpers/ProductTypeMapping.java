/*
 * Lookup table from ProductType ordinals to switch case numbers: truckDiesel maps to 1, wash maps
 * to 2, and every other type stays 0.
 */
package app.payment.helpers;

import torsaria.definitions.PaymentTransactionData;

public abstract class ProductTypeMapping {
    public static final int[] $SwitchMap$torsaria$definitions$PaymentTransactionData$ProductPaymentTransactionData$ProductType;

    static {
        // The table is sized by the enum's length at run time and indexed by ordinal. Each
        // NoSuchFieldError catch leaves a slot at 0 if that constant is missing at run time,
        // instead of failing class load.
        int[] ordinals = new int[PaymentTransactionData.ProductPaymentTransactionData.ProductType.values().length];
        try {
            ordinals[PaymentTransactionData.ProductPaymentTransactionData.ProductType.truckDiesel.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PaymentTransactionData.ProductPaymentTransactionData.ProductType.wash.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$torsaria$definitions$PaymentTransactionData$ProductPaymentTransactionData$ProductType = ordinals;
    }
}
