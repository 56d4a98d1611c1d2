package dk.brarono.okarrivalkit.publics

import app.common.StateHolder

/**
 * Implementations must supply both StateHolder streams as read-only properties.
 */
public interface ArrivalLocationProviderProtocol {
    public val locationObserverHalfKilometerStream: StateHolder
    public val locationObserverInstantStream: StateHolder
}
