/*
 * Wraps an arrival status with a title string resource and derives from that status the set of
 * facility icon resource ids to show. The icons are rebuilt from the current status on every read
 * of detailImages, so nothing is cached between reads.
 */
package shape.dk.okbil.pages.find.nearby_services

import androidx.annotation.StringRes
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.arrival.ProductArrivalStatus
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okstationskit.entities.StationFacility

data class NearbyServices(
        val productArrivalStatus: ProductArrivalStatus,
        @StringRes val title: Int = R.string.NEARBY_SERVICES_TITLE
) {
    /**
     * Each status branch adds icons to one set, so icons repeated across stations appear once. For
     * example, two stations that both offer fuel give a single fuel icon. Insertion order is kept
     * because mutableSetOf keeps it, and that order becomes the item order in the button's list.
     */
    val detailImages: Set<Int>
        get() = mutableSetOf<Int>().apply {
            when (val status = productArrivalStatus){
                is ProductArrivalStatus.atEVChargingLocation -> add(MapFilter.evCharging().facilityIconRes)
                is ProductArrivalStatus.atMegaStation -> {
                    // Only truck, fuel, wash and ev facilities are kept; any other facility on the
                    // station adds no icon. Kept facilities follow the order of the station's own
                    // facility list.
                    status.station.facilities.filter { facility ->
                        listOf(StationFacility.truck, StationFacility.fuel, StationFacility.wash, StationFacility.ev)
                                .contains(facility)
                    }.forEach { facility ->
                        add(MapFilter.fromStationFacility(facility).facilityIconRes)
                    }
                }
                is ProductArrivalStatus.atMultipleEVChargingLocations -> add(MapFilter.evCharging().facilityIconRes)
                is ProductArrivalStatus.atMultipleLocations -> {
                    // Every station runs through the same four-facility filter, so a list of
                    // stations yields the union of their icons.
                    status.stations.forEach { station ->
                        station.facilities.filter { facility ->
                            listOf(StationFacility.truck, StationFacility.fuel, StationFacility.wash, StationFacility.ev)
                                    .contains(facility)
                        }.forEach { facility ->
                            add(MapFilter.fromStationFacility(facility).facilityIconRes)
                        }
                    }
                    // The EV charging icon is added after the station icons in every
                    // atMultipleLocations case, even when no listed station has the ev facility.
                    add(MapFilter.evCharging().facilityIconRes)
                }
                is ProductArrivalStatus.atMultipleStations -> {
                    // Same per-station filter as atMultipleLocations, but with no EV charging icon
                    // added afterwards.
                    status.stations.forEach { station ->
                        station.facilities.filter { facility ->
                            listOf(StationFacility.truck, StationFacility.fuel, StationFacility.wash, StationFacility.ev)
                                    .contains(facility)
                        }.forEach { facility ->
                            add(MapFilter.fromStationFacility(facility).facilityIconRes)
                        }
                    }
                }
                // A home charger is an EV charging point, so it shows the EV charging icon.
                is ProductArrivalStatus.atHomeCharging -> add(MapFilter.evCharging().facilityIconRes)
                is ProductArrivalStatus.atNothing -> {
                    // do nothing
                }
                is ProductArrivalStatus.atStation -> {
                    // Same four-facility filter as atMegaStation, applied to the single station.
                    status.station.facilities.filter { facility ->
                        listOf(StationFacility.truck, StationFacility.fuel, StationFacility.wash, StationFacility.ev)
                                .contains(facility)
                    }.forEach { facility ->
                        add(MapFilter.fromStationFacility(facility).facilityIconRes)
                    }
                }
            }
        }
}
