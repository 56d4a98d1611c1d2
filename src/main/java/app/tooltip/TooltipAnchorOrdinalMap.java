/*
 * Builds a lookup table from TooltipAnchor ordinals to case numbers 1 to 4, so a switch can branch
 * on an anchor by array index.
 */
package app.tooltip;

import dk.brarono.common.ui.components.tooltip.TooltipAnchor;

public abstract class TooltipAnchorOrdinalMap {
    public static final int[] $SwitchMap$dk$shape$common$ui$components$tooltip$TooltipAnchor;

    // Maps each anchor's ordinal to its switch case number.
    static {
        // Sized from the enum at run time; a constant missing then raises NoSuchFieldError, which
        // is swallowed and leaves its slot 0, like any unlisted constant.
        int[] ordinals = new int[TooltipAnchor.values().length];
        try {
            ordinals[TooltipAnchor.top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TooltipAnchor.topEnd.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TooltipAnchor.bottom.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TooltipAnchor.bottomEnd.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$common$ui$components$tooltip$TooltipAnchor = ordinals;
    }
}
