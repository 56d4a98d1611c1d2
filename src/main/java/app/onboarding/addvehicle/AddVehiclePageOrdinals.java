/*
 * Builds a lookup from add-vehicle page ordinals to switch case numbers when the class loads.
 */
package app.onboarding.addvehicle;

import dk.brarono.microonboarding.vehicle.MicroOnboardingAddVehiclePage;

public abstract class AddVehiclePageOrdinals {
    // Maps each page's ordinal to its switch case index.
    public static final int[] $SwitchMap$dk$shape$microonboarding$vehicle$MicroOnboardingAddVehiclePage;

    static {
        // The array is sized to the current number of pages. Pages not set below keep 0, which a
        // switch over this table sends to its default branch.
        int[] indices = new int[MicroOnboardingAddVehiclePage.values().length];
        // Each entry is guarded by its own catch block. If a page constant is missing at runtime,
        // NoSuchFieldError is swallowed, only that slot stays 0, and the rest of the table is
        // still filled.
        try {
            indices[MicroOnboardingAddVehiclePage.Form.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[MicroOnboardingAddVehiclePage.CameraParkingPrompt.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$microonboarding$vehicle$MicroOnboardingAddVehiclePage = indices;
    }
}
