/*
 * Maps each ReceiptFilterType constant's ordinal to a fixed case number, 1 for WASH through 5 for
 * EV, for switch statements on that enum. The table is built once in the static initializer.
 */
package receipt.filter;

import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType;

public abstract class ReceiptFilterTypeMap {
    public static final int[] $SwitchMap$dk$shape$feature$common$receipts$filter$domain$ReceiptFilterType;

    static {
        int[] map = new int[ReceiptFilterType.values().length];
        // Each entry sits in its own try, so a constant missing at runtime leaves its slot at 0
        // instead of failing class initialisation.
        try {
            map[ReceiptFilterType.WASH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReceiptFilterType.HOME_CHARGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReceiptFilterType.PARKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReceiptFilterType.FUEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ReceiptFilterType.EV.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$feature$common$receipts$filter$domain$ReceiptFilterType = map;
    }
}
