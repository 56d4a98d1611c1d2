/*
 * Adapts two composables to a Kotlin Function2 of a Composer and an int: the vehicle registration
 * number text and the parking mini-map marker. The constructor used fixes which one runs; both
 * take the same values, and only the order of the text and boolean arguments tells them apart.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingMiniMapMarkerKt;

public final class ParkingDebugDriveContent implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final String text;
    // Chooses which lambda body invoke() runs; set by the constructor used.
    public final int selector;
    public final int paddingFlags;
    public final int extraFlags;

    /**
     * String first selects VehicleRegNumberText (selector 0).
     */
    public ParkingDebugDriveContent(String text, Modifier modifier, boolean enabled, int paddingFlags, int extraFlags) {
        this.selector = 0;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.paddingFlags = paddingFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Boolean first selects ParkingMiniMapMarker (selector 1).
     */
    public ParkingDebugDriveContent(boolean enabled, Modifier modifier, String text, int paddingFlags, int extraFlags) {
        this.selector = 1;
        this.enabled = enabled;
        this.modifier = modifier;
        this.text = text;
        this.paddingFlags = paddingFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (selector) {
            case 0:
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                // paddingFlags gets its lowest bit set before updateChangedFlags, while extraFlags
                // passes through untouched; paddingFlags 4 is sent on as updateChangedFlags(5).
                VehicleSelectionSectionKt.VehicleRegNumberText(text, modifier, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(paddingFlags | 1), extraFlags);
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) p0;
                int intValue2 = (Integer) p1;
                // Same flag handling as the other branch; only the argument order differs, to
                // match the marker's parameter list.
                ParkingMiniMapMarkerKt.ParkingMiniMapMarker(enabled, modifier, text, composer2, RecomposeScopeImplKt.updateChangedFlags(paddingFlags | 1), extraFlags);
                return Unit.INSTANCE;
        }
    }
}
