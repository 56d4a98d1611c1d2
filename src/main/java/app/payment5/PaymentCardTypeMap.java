/*
 * Builds a table from PaymentCardType ordinals to case numbers once, at class load, with
 * MasterCard as 1 and Visa as 2.
 */
package app.payment5;

import dk.brarono.okdevicekit.entities.PaymentCard;

public abstract class PaymentCardTypeMap {
    // Maps each card type's ordinal to its switch case index.
    public static final int[] $SwitchMap$dk$shape$okdevicekit$entities$PaymentCard$PaymentCardType;

    static {
        // Any other card type keeps 0 and falls to the switch default; each NoSuchFieldError catch
        // skips a missing constant.
        int[] ordinalMap = new int[PaymentCard.PaymentCardType.values().length];
        try {
            ordinalMap[PaymentCard.PaymentCardType.MasterCard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[PaymentCard.PaymentCardType.Visa.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$okdevicekit$entities$PaymentCard$PaymentCardType = ordinalMap;
    }
}
