/*
 * Builds a table indexed by OkCard.OKCardType ordinal: business maps to 1, truck to 2 and every
 * other type stays 0, so a switch over card types can branch on it.
 */
package app.compose.screens;

import dk.brarono.okdevicekit.entities.OkCard;

// switch table for OkCard.OKCardType
public abstract class OkCardTypeMapping {
    public static final int[] $SwitchMap$dk$shape$okdevicekit$entities$OkCard$OKCardType;

    static {
        int[] ordinals = new int[OkCard.OKCardType.values().length];
        try {
            ordinals[OkCard.OKCardType.business.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OkCard.OKCardType.truck.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$okdevicekit$entities$OkCard$OKCardType = ordinals;
    }
}
