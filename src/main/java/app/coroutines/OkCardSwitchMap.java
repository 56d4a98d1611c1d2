/*
 * Builds at class load an array indexed by OkCard.OKCardType ordinal: giftcard maps to 1,
 * giftcardWash to 2, and all other types stay 0.
 */
package app.coroutines;

import dk.brarono.okdevicekit.entities.OkCard;

public abstract class OkCardSwitchMap {
    public static final int[] $SwitchMap$dk$shape$okdevicekit$entities$OkCard$OKCardType;

    static {
        int[] is = new int[OkCard.OKCardType.values().length];
        // A NoSuchFieldError on either constant is swallowed, leaving its slot 0.
        try {
            is[OkCard.OKCardType.giftcard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OkCard.OKCardType.giftcardWash.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$okdevicekit$entities$OkCard$OKCardType = is;
    }
}
