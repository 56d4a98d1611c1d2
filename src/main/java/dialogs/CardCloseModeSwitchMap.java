/*
 * Builds a table indexed by CloseMode ordinal: CLOSE maps to 1, MINIMIZE to 2, and any other
 * constant to 0. If a constant is missing at runtime, the NoSuchFieldError is caught and its slot
 * stays 0.
 */
package dialogs;

import dk.brarono.common.ui.layouts.dialogs.CloseMode;

public abstract class CardCloseModeSwitchMap {
    public static final int[] $SwitchMap$dk$shape$common$ui$layouts$dialogs$DaldaTraViewModel$CardItem$CloseMode;

    static {
        int[] iArr = new int[CloseMode.values().length];
        try {
            iArr[CloseMode.CLOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CloseMode.MINIMIZE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dk$shape$common$ui$layouts$dialogs$DaldaTraViewModel$CardItem$CloseMode = iArr;
    }
}
