/*
 * Contract supplying two state holders of location outcomes, one for half-kilometer updates and
 * one for instant updates.
 */
package dk.brarono.okarrivalkit.publics

import app.common.StateHolder
import app.location2.LocationOutcome

public interface ArrivalLocationProviderProtocol {
    public val locationObserverHalfKilometerStream: StateHolder<LocationOutcome>
    public val locationObserverInstantStream: StateHolder<LocationOutcome>
}
