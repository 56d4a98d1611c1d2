package app.tooltip;

import dk.brarono.common.ui.components.tooltip.TooltipPosition$TooltipAnchor;

public abstract class TooltipAnchorSwitchMap {
    public static final int[] $SwitchMap$dk$shape$common$ui$components$tooltip$TooltipPosition$TooltipAnchor;

    // Maps each anchor's ordinal to its switch case number.
    static {
        // Unlisted anchors keep 0, which matches no case number and so reaches the switch default.
        int[] ordinals = new int[TooltipPosition$TooltipAnchor.values().length];
        // Catching NoSuchFieldError lets the table still initialize if a listed anchor constant no
        // longer exists.
        try {
            ordinals[TooltipPosition$TooltipAnchor.top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TooltipPosition$TooltipAnchor.topEnd.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TooltipPosition$TooltipAnchor.bottom.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TooltipPosition$TooltipAnchor.bottomEnd.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$common$ui$components$tooltip$TooltipPosition$TooltipAnchor = ordinals;
    }
}
