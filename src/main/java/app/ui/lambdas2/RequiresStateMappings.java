/*
 * Builds a table, indexed by RequiresState ordinal, that gives OdometerOnly 1,
 * PlainTextVehicleOnly 2 and Both 3; any other ordinal stays 0.
 */
package app.ui.lambdas2;

import dk.brarono.feature.common.station.popover.business_card_input.RequiresState;

public abstract class RequiresStateMappings {
    public static final int[] $SwitchMap$dk$shape$feature$common$station$popover$business_card_input$RequiresState;

    // Maps each RequiresState ordinal to its branch index in switch statements
    static {
        int[] ordinals = new int[RequiresState.values().length];
        // Each store is guarded on its own, so a constant absent at run time leaves its slot at 0
        // instead of failing class loading.
        try {
            ordinals[RequiresState.OdometerOnly.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RequiresState.PlainTextVehicleOnly.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RequiresState.Both.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$feature$common$station$popover$business_card_input$RequiresState = ordinals;
    }
}
