/*
 * Maps the same PaymentConfirmState constants in a different order: SLIDER 1, NEXT_BUTTON 2,
 * BUTTON 3, NONE 4. A switch reading this table has to use this numbering rather than the one in
 * PaymentConfirmStateOrderMap. Constants missing at runtime leave their slot at 0.
 */
package product.confirm;

import dk.brarono.feature.common.station.popover.PaymentConfirmState;

public abstract class PaymentConfirmStateSwitchMap {
    public static final int[] $SwitchMap$dk$shape$feature$common$station$popover$PaymentConfirmState;

    static {
        int[] map = new int[PaymentConfirmState.values().length];
        try {
            map[PaymentConfirmState.SLIDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentConfirmState.NEXT_BUTTON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentConfirmState.BUTTON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentConfirmState.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$feature$common$station$popover$PaymentConfirmState = map;
    }
}
