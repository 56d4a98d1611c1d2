/*
 * Fills, at class load, the same ordinal table as OkCardSwitchMap: giftcard gives 1, giftcardWash
 * gives 2, every other OKCardType 0.
 */
package app.coroutines;

import dk.brarono.okdevicekit.entities.OkCard;

public abstract class OkCardSwitchMapAlt {
    public static final int[] $SwitchMap$dk$shape$okdevicekit$entities$OkCard$OKCardType;

    static {
        // Sized by values().length, so every ordinal is in range; each try lets a NoSuchFieldError
        // leave its slot 0.
        int[] is = new int[OkCard.OKCardType.values().length];
        try {
            is[OkCard.OKCardType.giftcard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OkCard.OKCardType.giftcardWash.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$okdevicekit$entities$OkCard$OKCardType = is;
    }
}
