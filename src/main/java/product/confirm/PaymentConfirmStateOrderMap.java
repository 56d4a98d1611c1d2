/*
 * Maps each PaymentConfirmState ordinal to a case number, built once at class load: BUTTON 1,
 * NEXT_BUTTON 2, SLIDER 3, NONE 4. A constant missing at runtime throws NoSuchFieldError, which is
 * caught, so its slot stays 0.
 */
package product.confirm;

import dk.brarono.feature.common.station.popover.PaymentConfirmState;

public abstract class PaymentConfirmStateOrderMap {
    public static final int[] $SwitchMap$dk$shape$feature$common$station$popover$PaymentConfirmState;

    static {
        int[] map = new int[PaymentConfirmState.values().length];
        try {
            map[PaymentConfirmState.BUTTON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentConfirmState.NEXT_BUTTON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentConfirmState.SLIDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PaymentConfirmState.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$feature$common$station$popover$PaymentConfirmState = map;
    }
}
