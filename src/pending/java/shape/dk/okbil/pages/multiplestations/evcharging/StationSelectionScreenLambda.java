package shape.dk.okbil.pages.multiplestations.evcharging;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.multiplestations.OnChargingLocationSelectedListener;

/**
 * One class serves two composables. kind 0 renders the header wrapper, and any other value renders
 * the map section.
 */
public final class StationSelectionScreenLambda implements Function2 {
    public final int kind;
    public final OnChargingLocationSelectedListener locationListener;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final List stations;

    /**
     * kind comes last in the constructor but is the only field that decides the branch. changed
     * and defaults go to the chosen composable unchanged.
     */
    public StationSelectionScreenLambda(List list, OnChargingLocationSelectedListener onChargingLocationSelectedListener, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.stations = list;
        this.locationListener = onChargingLocationSelectedListener;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        switch (this.kind) {
            case 0:
                // obj must be a Composer and obj2 a boxed Integer. Any other type throws
                // ClassCastException, and a null obj2 throws NullPointerException.
                return MultipleChargingStationSelectionScreenKt.chargingStationsHeaderWrapper(this.stations, this.locationListener, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return MultipleChargingStationSelectionScreenKt.chargingLocationsMapSection(this.stations, this.locationListener, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
