/*
 * Picks the drawable resource for an OK station's map pin and builds the marker options that place
 * it. appropriatePinImageForStation is the entry point: a selected pin always wins, and otherwise
 * the map zoom level chooses one of three private look-up functions. Each look-up branches on the
 * active facility filter and then on whether the station is a highway station. Under the fuel
 * filter it also checks for a mega station or a truck-type station. getMarkerForStationOptions
 * only sets position and anchor, so the icon has to be set on the returned options separately.
 */
package shape.dk.okbil.pages.find.utilities

import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.LatLng
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.okstationskit.entities.MegaStation
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.entities.StationType

/**
 * Large icon_service_* pins for the closest zoom level; it returns exactly the same resource as
 * getSelectedMapImageForStation for every filter and station.
 */
private fun getFurthestInMapImageForStation(filter: StationFacility?, forStation: StationProtocol): Int {
    when (filter) {
        // MegaStation is tested before the truck type, so a mega station that is also of truck
        // type still gets the mega icon.
        StationFacility.fuel -> {
            if (forStation is MegaStation) {
                return if (forStation.isHighwayStation) {
                    R.drawable.icon_service_fuel_mega_highway_large
                } else {
                    R.drawable.icon_service_fuel_mega_large
                }
            }
            // Under the fuel filter a truck-type station shows the truck icon rather than the fuel
            // icon, e.g. a non-mega truck station on a highway gives
            // icon_service_truck_highway_large.
            return if (forStation.type == StationType.truck) {
                if (forStation.isHighwayStation) {
                    R.drawable.icon_service_truck_highway_large
                } else {
                    R.drawable.icon_service_truck_large
                }
            } else if (forStation.isHighwayStation) {
                R.drawable.icon_service_fuel_highway_large
            } else {
                R.drawable.icon_service_fuel_large
            }
        }
        StationFacility.wash -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_wash_highway_large
            } else {
                R.drawable.icon_service_wash_large
            }
        }
        StationFacility.changingTable -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_vacuum_highway_large
            } else {
                R.drawable.icon_service_vacuum_large
            }
        }
        StationFacility.shop -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_shop_highway_large
            } else {
                R.drawable.icon_service_shop_large
            }
        }
        StationFacility.adBlue -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_adblue_highway_large
            } else {
                R.drawable.icon_service_adblue_large
            }
        }
        StationFacility.truck -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_truck_highway_large
            } else {
                R.drawable.icon_service_truck_large
            }
        }
        else -> {
            return R.drawable.icon_service_fuel_large
        }
    }
}

/**
 * Small ok_station_* pins for the widest zoom level, using the same branching as the other
 * look-ups but a different family of drawables.
 */
private fun getFurthestOutMapImageForStation(filter: StationFacility?, forStation: StationProtocol): Int {
    when (filter) {
        StationFacility.fuel -> {
            if (forStation is MegaStation) {
                return if (forStation.isHighwayStation) {
                    R.drawable.ok_station_mega_highway_small
                } else {
                    R.drawable.ok_station_mega_small
                }
            }
            return if (forStation.type == StationType.truck) {
                if (forStation.isHighwayStation) {
                    R.drawable.ok_station_truck_highway_small
                } else {
                    R.drawable.ok_station_truck_small
                }
            } else if (forStation.isHighwayStation) {
                R.drawable.ok_station_fuel_highway_small
            } else {
                R.drawable.ok_station_fuel_small
            }
        }
        StationFacility.wash -> {
            return if (forStation.isHighwayStation) {
                R.drawable.ok_station_wash_highway_small
            } else {
                R.drawable.ok_station_wash_small
            }
        }
        StationFacility.changingTable -> {
            return if (forStation.isHighwayStation) {
                R.drawable.ok_station_vacuum_highway_small
            } else {
                R.drawable.ok_station_vacuum_small
            }
        }
        StationFacility.shop -> {
            return if (forStation.isHighwayStation) {
                R.drawable.ok_station_shop_highway_small
            } else {
                R.drawable.ok_station_shop_small
            }
        }
        StationFacility.adBlue -> {
            return if (forStation.isHighwayStation) {
                R.drawable.ok_station_adblue_highway_small
            } else {
                R.drawable.ok_station_adblue_small
            }
        }
        StationFacility.truck -> {
            return if (forStation.isHighwayStation) {
                R.drawable.ok_station_truck_highway_small
            } else {
                R.drawable.ok_station_truck_small
            }
        }
        else -> {
            // Null or unlisted filters fall back to the plain small fuel pin, so highway and mega
            // stations look alike here.
            return R.drawable.ok_station_fuel_small
        }
    }
}

/**
 * Small icon_service_* pins for the medium zoom level, the same icon family as the closest zoom
 * level but in the small size.
 */
private fun getMiddleMapImageForStation(filter: StationFacility?, forStation: StationProtocol): Int {
    when (filter) {
        StationFacility.fuel -> {
            if (forStation is MegaStation) {
                return if (forStation.isHighwayStation) {
                    R.drawable.icon_service_fuel_mega_highway_small
                } else {
                    R.drawable.icon_service_fuel_mega_small
                }
            }
            return if (forStation.type == StationType.truck) {
                if (forStation.isHighwayStation) {
                    R.drawable.icon_service_truck_highway_small
                } else {
                    R.drawable.icon_service_truck_small
                }
            } else if (forStation.isHighwayStation) {
                R.drawable.icon_service_fuel_highway_small
            } else {
                R.drawable.icon_service_fuel_small
            }
        }
        StationFacility.wash -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_wash_highway_small
            } else {
                R.drawable.icon_service_wash_small
            }
        }
        StationFacility.changingTable -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_vacuum_highway_small
            } else {
                R.drawable.icon_service_vacuum_small
            }
        }
        StationFacility.shop -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_shop_highway_small
            } else {
                R.drawable.icon_service_shop_small
            }
        }
        StationFacility.adBlue -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_adblue_highway_small
            } else {
                R.drawable.icon_service_adblue_small
            }
        }
        StationFacility.truck -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_truck_highway_small
            } else {
                R.drawable.icon_service_truck_small
            }
        }
        else -> {
            return R.drawable.icon_service_fuel_small
        }
    }
}

/**
 * Icon for a selected pin, used at every zoom level, so a selected station keeps the large icon
 * even when zoomed out.
 */
private fun getSelectedMapImageForStation(filter: StationFacility?, forStation: StationProtocol): Int {
    when (filter) {
        StationFacility.fuel -> {
            if (forStation is MegaStation) {
                return if (forStation.isHighwayStation) {
                    R.drawable.icon_service_fuel_mega_highway_large
                } else {
                    R.drawable.icon_service_fuel_mega_large
                }
            }
            return if (forStation.type == StationType.truck) {
                if (forStation.isHighwayStation) {
                    R.drawable.icon_service_truck_highway_large
                } else {
                    R.drawable.icon_service_truck_large
                }
            } else if (forStation.isHighwayStation) {
                R.drawable.icon_service_fuel_highway_large
            } else {
                R.drawable.icon_service_fuel_large
            }
        }
        StationFacility.wash -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_wash_highway_large
            } else {
                R.drawable.icon_service_wash_large
            }
        }
        StationFacility.changingTable -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_vacuum_highway_large
            } else {
                R.drawable.icon_service_vacuum_large
            }
        }
        StationFacility.shop -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_shop_highway_large
            } else {
                R.drawable.icon_service_shop_large
            }
        }
        StationFacility.adBlue -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_adblue_highway_large
            } else {
                R.drawable.icon_service_adblue_large
            }
        }
        StationFacility.truck -> {
            return if (forStation.isHighwayStation) {
                R.drawable.icon_service_truck_highway_large
            } else {
                R.drawable.icon_service_truck_large
            }
        }
        else -> {
            return R.drawable.icon_service_fuel_large
        }
    }
}

/**
 * Example: a non-mega truck-type station on a highway, fuel filter, medium zoom, not selected,
 * goes to getMiddleMapImageForStation and returns icon_service_truck_highway_small.
 */
fun appropriatePinImageForStation(station: StationProtocol, filter: StationFacility?, mapZoomLevel: MapZoomLevel?, isSelected: Boolean): Int {
    // Selection is checked before zoom, so mapZoomLevel is ignored entirely for a selected
    // station.
    return if (isSelected) {
        getSelectedMapImageForStation(filter, station)
    } else
        when (mapZoomLevel) {
            MapZoomLevel.furthestOut -> getFurthestOutMapImageForStation(filter, station)
            MapZoomLevel.medium -> getMiddleMapImageForStation(filter, station)
            MapZoomLevel.furthestIn -> getFurthestInMapImageForStation(filter, station)
            else -> R.drawable.icon_service_fuel_small
        }
}

/**
 * Converts the station's location into a LatLng for the marker; no icon is set, so Google Maps
 * would show its default marker unless one is added.
 */
fun getMarkerForStationOptions(station: StationProtocol): MarkerOptions {
    val position = LatLng(station.location.latitude, station.location.longitude)
    return MarkerOptions().apply {
        this.position(position)
        // Centres the icon on the coordinate instead of the Google Maps default anchor at the
        // bottom centre, which suits round pins.
        this.anchor(0.5f, 0.5f)
    }
}
