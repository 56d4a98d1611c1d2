/*
 * Says whether a map filter type can be used; only the available case carries its MapFilter.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.okbilistkit.entities.find.MapFilter

sealed class MapFilterTypeAvailabilityState {
    data class available(val filter: MapFilter): MapFilterTypeAvailabilityState()
    object unavailable: MapFilterTypeAvailabilityState()
}
