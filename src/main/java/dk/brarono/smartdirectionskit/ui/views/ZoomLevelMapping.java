/*
 * Builds ordinal-indexed tables once, at class load, numbering furthestOut, medium and furthestIn
 * as 1 to 3 and Large, Medium and Small as 1 to 3; other constants stay at 0. The numbers belong
 * to this class alone: furthestIn is 3 here but 2 in RouteSetupMapping.
 */
package dk.brarono.smartdirectionskit.ui.views;

import dk.brarono.okbilistkit.entities.map.MapZoomLevel;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class ZoomLevelMapping {
    public static final int[] $SwitchMap$dk$shape$okbilistkit$entities$map$MapZoomLevel;
    public static final int[] $SwitchMap$dk$shape$smartdirectionskit$ui$views$PinSelector$Size;

    static {
        int[] zoomLevels = new int[MapZoomLevel.values().length];
        try {
            zoomLevels[MapZoomLevel.furthestOut.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zoomLevels[MapZoomLevel.medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zoomLevels[MapZoomLevel.furthestIn.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$okbilistkit$entities$map$MapZoomLevel = zoomLevels;
        // A Size constant missing at runtime is caught and only leaves its slot at 0, so the other
        // two still get their case numbers.
        int[] sizes = new int[PinSelector.Size.values().length];
        try {
            sizes[PinSelector.Size.Large.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizes[PinSelector.Size.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sizes[PinSelector.Size.Small.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$smartdirectionskit$ui$views$PinSelector$Size = sizes;
    }
}
