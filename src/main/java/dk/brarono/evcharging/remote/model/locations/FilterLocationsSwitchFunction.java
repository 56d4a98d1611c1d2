/*
 * Adapts one of two static callbacks on EVChargingFilterLocationsComponentImpl to the Kotlin
 * Function1 interface, picking the callback by the kind given at construction. Kind 0 casts the
 * argument to Function0, passes it to handleStreamRequest and returns that result. Any other kind
 * casts the argument to Result, calls onLocationsResult and returns Unit.
 */
package dk.brarono.evcharging.remote.model.locations;

import dk.brarono.componentkit3.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FilterLocationsSwitchFunction implements Function1 {
    public final EVChargingFilterLocationsComponentImpl filterComponentImpl;
    public final int kind;

    public FilterLocationsSwitchFunction(EVChargingFilterLocationsComponentImpl filterComponentImpl, int kind) {
        this.kind = kind;
        this.filterComponentImpl = filterComponentImpl;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                return EVChargingFilterLocationsComponentImpl.handleStreamRequest(this.filterComponentImpl, (Function0) o);
            default:
                EVChargingFilterLocationsComponentImpl.onLocationsResult(this.filterComponentImpl, (Result) o);
                return Unit.INSTANCE;
        }
    }
}
