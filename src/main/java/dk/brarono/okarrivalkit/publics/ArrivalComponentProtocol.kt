/*
 * Contract for a component that streams arrival states and offers a configure step.
 */
package dk.brarono.okarrivalkit.publics

import kotlinx.coroutines.flow.Flow


public interface ArrivalComponentProtocol {
    public val arrivalFlow: Flow<Arrival>

    public fun configure()
}
