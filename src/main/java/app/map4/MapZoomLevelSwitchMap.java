/*
 * Builds a table from MapZoomLevel ordinals to the case numbers 1 to 3, for use as a switch
 * lookup.
 */
package app.map4;

import dk.brarono.okbilistkit.entities.map.MapZoomLevel;

public abstract class MapZoomLevelSwitchMap {
    public static final int[] $SwitchMap$dk$shape$okbilistkit$entities$map$MapZoomLevel;

    static {
        // Sized to the enum's current constant count; any constant given no entry stays 0.
        int[] mapping = new int[MapZoomLevel.values().length];
        try {
            mapping[MapZoomLevel.furthestIn.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapZoomLevel.medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapZoomLevel.furthestOut.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$okbilistkit$entities$map$MapZoomLevel = mapping;
    }
}
