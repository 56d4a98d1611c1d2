/*
 * The static initializer fills two ordinal-indexed int arrays once, at class load. It maps
 * furthestOut and furthestIn to 1 and 2, and initial and current to 1 and 2; every other constant
 * keeps 0. Each store sits in its own NoSuchFieldError catch, so a constant missing at runtime
 * only leaves its slot at 0 instead of failing class loading.
 */
package dk.brarono.smartdirectionskit.ui.views;

import dk.brarono.okbilistkit.entities.map.MapZoomLevel;
import dk.brarono.smartdirectionskit.models.directions_picker.JalvoRioRouteSetupType;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class RouteSetupMapping {
    public static final int[] $SwitchMap$dk$shape$okbilistkit$entities$map$MapZoomLevel;
    public static final int[] $SwitchMap$dk$shape$smartdirectionskit$models$directions_picker$JalvoRioRouteSetupType;

    static {
        // Sized by values().length so every ordinal has a slot.
        int[] zoomLevels = new int[MapZoomLevel.values().length];
        try {
            zoomLevels[MapZoomLevel.furthestOut.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zoomLevels[MapZoomLevel.furthestIn.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$okbilistkit$entities$map$MapZoomLevel = zoomLevels;
        int[] setupTypes = new int[JalvoRioRouteSetupType.values().length];
        try {
            setupTypes[JalvoRioRouteSetupType.initial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            setupTypes[JalvoRioRouteSetupType.current.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$smartdirectionskit$models$directions_picker$JalvoRioRouteSetupType = setupTypes;
    }
}
