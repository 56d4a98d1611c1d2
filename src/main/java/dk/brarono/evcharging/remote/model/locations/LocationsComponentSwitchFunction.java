/*
 * Wraps two EVChargingLocationsComponent callbacks as a single Function1 and chooses between them
 * by kind. With kind 0 the argument is treated as a Function0 and passed to runOnStream, whose
 * result is returned. Every other kind treats the argument as a List, hands it to
 * applyRestrictedLocations and returns Unit.
 */
package dk.brarono.evcharging.remote.model.locations;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LocationsComponentSwitchFunction implements Function1 {
    public final EVChargingLocationsComponent locationsComponent;
    public final int kind;

    public LocationsComponentSwitchFunction(EVChargingLocationsComponent locationsComponent, int kind) {
        this.kind = kind;
        this.locationsComponent = locationsComponent;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                return EVChargingLocationsComponent.runOnStream(this.locationsComponent, (Function0) o);
            default:
                EVChargingLocationsComponent.applyRestrictedLocations(this.locationsComponent, (List) o);
                return Unit.INSTANCE;
        }
    }
}
