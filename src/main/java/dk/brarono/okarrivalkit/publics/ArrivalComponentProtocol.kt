package dk.brarono.okarrivalkit.publics

import statecontainers.Flow2

/**
 * Implementations must expose arrivalFlow and provide configure.
 */
public interface ArrivalComponentProtocol {
    public val arrivalFlow: Flow2<Arrival>

    public fun configure()
}
