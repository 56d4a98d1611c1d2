/*
 * Immutable snapshot of the filter page: offered station facilities and parking availability.
 */
package dk.brarono.okbilistkit.components.pages.find

import dk.brarono.okstationskit.entities.StationFacility

data class FindFiltersPage(
    val stationFacilities: List<StationFacility> = emptyList(),
    val allowsParking: Boolean = false,
)
