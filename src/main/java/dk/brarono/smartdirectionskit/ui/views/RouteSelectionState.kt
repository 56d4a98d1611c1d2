/*
 * Base type for route selection states, whose subclasses wrap route suggestions. Its companion
 * chooses the pin icon for a point of interest. getIconResource first reduces the zoom level and
 * primary flag to a pin size. It then picks a drawable for the filter type and size, using a
 * separate highway set when isHighwayRoute is true. The result is a drawable resource id from the
 * okbilistkit R class.
 */
package dk.brarono.smartdirectionskit.ui.views

import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.smartdirectionskit.ui.views.PinSelector.Size
import app.jalvanor.PointOfInterestType
import app.jalvorio.AdBlueFilter
import app.jalvorio.FuelFilter
import app.jalvorio.ShopFilter
import app.jalvorio.VacuumFilter
import app.jalvorio.WashFilter

abstract class RouteSelectionState {

    companion object {
        /**
         * The zoom level may be null and the type may be any PointOfInterestType. Neither case
         * throws, because both when expressions end in an else branch.
         */
        fun getIconResource(
            pointOfInterestType: PointOfInterestType,
            currentMapZoomLevel: MapZoomLevel?,
            isPrimary: Boolean,
            isHighwayRoute: Boolean): Int {
            // At medium zoom, primary pins are Medium and others Small. Zoomed furthest in,
            // primary pins are Large and others Medium. Any other level, including null, gives
            // Medium to all pins.
            val size = when (currentMapZoomLevel) {
                // Example: medium zoom with isPrimary false gives Small, so a wash pin on a
                // highway route resolves to ok_station_wash_highway_small.
                MapZoomLevel.medium -> if (isPrimary) Size.Medium else Size.Small
                MapZoomLevel.furthestIn -> if (isPrimary) Size.Large else Size.Medium
                else -> Size.Medium
            }

            // Types are matched against the singleton INSTANCE of each of the five filters. Any
            // other type gets icon_service_fuel_small, whatever the size or highway flag.
            return when (pointOfInterestType) {
                FuelFilter.INSTANCE ->
                    if (isHighwayRoute) {
                        when (size) {
                            Size.Large -> R.drawable.icon_service_fuel_highway_large
                            // In every branch, Large maps to the icon_service large drawable,
                            // Medium to the icon_service small drawable, and Small to the
                            // ok_station drawable. The drawable family therefore changes only at
                            // the Small step.
                            Size.Medium -> R.drawable.icon_service_fuel_highway_small
                            Size.Small -> R.drawable.ok_station_fuel_highway_small
                        }
                    } else {
                        // Non-highway branches mirror the highway ones, with the highway part
                        // dropped from each drawable name.
                        when (size) {
                            Size.Large -> R.drawable.icon_service_fuel_large
                            Size.Medium -> R.drawable.icon_service_fuel_small
                            Size.Small -> R.drawable.ok_station_fuel_small
                        }
                    }
                WashFilter.INSTANCE ->
                    if (isHighwayRoute) {
                        when (size) {
                            Size.Large -> R.drawable.icon_service_wash_highway_large
                            Size.Medium -> R.drawable.icon_service_wash_highway_small
                            Size.Small -> R.drawable.ok_station_wash_highway_small
                        }
                    } else {
                        when (size) {
                            Size.Large -> R.drawable.icon_service_wash_large
                            Size.Medium -> R.drawable.icon_service_wash_small
                            Size.Small -> R.drawable.ok_station_wash_small
                        }
                    }
                VacuumFilter.INSTANCE ->
                    if (isHighwayRoute) {
                        when (size) {
                            Size.Large -> R.drawable.icon_service_vacuum_highway_large
                            Size.Medium -> R.drawable.icon_service_vacuum_highway_small
                            Size.Small -> R.drawable.ok_station_vacuum_highway_small
                        }
                    } else {
                        when (size) {
                            Size.Large -> R.drawable.icon_service_vacuum_large
                            Size.Medium -> R.drawable.icon_service_vacuum_small
                            Size.Small -> R.drawable.ok_station_vacuum_small
                        }
                    }
                ShopFilter.INSTANCE ->
                    if (isHighwayRoute) {
                        when (size) {
                            Size.Large -> R.drawable.icon_service_shop_highway_large
                            Size.Medium -> R.drawable.icon_service_shop_highway_small
                            Size.Small -> R.drawable.ok_station_shop_highway_small
                        }
                    } else {
                        when (size) {
                            Size.Large -> R.drawable.icon_service_shop_large
                            Size.Medium -> R.drawable.icon_service_shop_small
                            Size.Small -> R.drawable.ok_station_shop_small
                        }
                    }
                AdBlueFilter.INSTANCE ->
                    if (isHighwayRoute) {
                        when (size) {
                            Size.Large -> R.drawable.icon_service_adblue_highway_large
                            Size.Medium -> R.drawable.icon_service_adblue_highway_small
                            Size.Small -> R.drawable.ok_station_adblue_highway_small
                        }
                    } else {
                        when (size) {
                            // Example: furthest-in zoom, not primary, on a non-highway route gives
                            // Medium and thus icon_service_adblue_small.
                            Size.Large -> R.drawable.icon_service_adblue_large
                            Size.Medium -> R.drawable.icon_service_adblue_small
                            Size.Small -> R.drawable.ok_station_adblue_small
                        }
                    }

                else -> R.drawable.icon_service_fuel_small
            }
        }
    }
}
