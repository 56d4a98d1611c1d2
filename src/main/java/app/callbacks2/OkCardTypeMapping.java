/*
 * Builds once, at class load, a table from OkCard.OKCardType ordinals to switch case numbers:
 * giftcard maps to 1, giftcardWash to 2, and every other type stays 0.
 */
package app.callbacks2;

import dk.brarono.okdevicekit.entities.OkCard;

public abstract class OkCardTypeMapping {
    public static final int[] $SwitchMap$dk$shape$okdevicekit$entities$OkCard$OKCardType;

    static {
        int[] mapping = new int[OkCard.OKCardType.values().length];
        // Each entry is guarded, so a missing enum constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            mapping[OkCard.OKCardType.giftcard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OkCard.OKCardType.giftcardWash.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dk$shape$okdevicekit$entities$OkCard$OKCardType = mapping;
    }
}
