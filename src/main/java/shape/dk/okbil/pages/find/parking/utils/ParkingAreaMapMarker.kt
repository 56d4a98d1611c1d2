/*
 * Chooses the icon and margins for one parking area's map marker from the area's parking type,
 * whether it can be parked with the app, and the map zoom level. Each value is derived when it is
 * called, from the two constructor arguments.
 */
package shape.dk.okbil.pages.find.parking.utils

import android.content.Context

import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.parkingkit.entities.areas.ParkingAreaParkingType
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

import dk.brarono.okbilistkit.entities.parking.parking_areas.canParkWithApp

class ParkingAreaMapMarker(
    private val parkingArea: ParkingAreaProtocol,
    private val zoomLevel: MapZoomLevel?
) {

    /**
     * Large icons appear only at furthestIn for house or basement areas that allow app parking.
     * Medium and furthestOut zooms get the medium icon. Every other case, including a null zoom
     * level, returns 0.
     */
    fun parkingIconDrawableRes(): Int {
        return when {
            zoomLevel == MapZoomLevel.furthestIn && parkingArea.parkingType == ParkingAreaParkingType.house.rawValue && parkingArea.canParkWithApp() -> {
                R.drawable.icon_parking_garage_large
            }
            zoomLevel == MapZoomLevel.furthestIn && parkingArea.parkingType == ParkingAreaParkingType.basement.rawValue && parkingArea.canParkWithApp() -> {
                R.drawable.icon_parking_zone_large
            }
            zoomLevel == MapZoomLevel.medium || zoomLevel == MapZoomLevel.furthestOut -> {
                R.drawable.icon_special_parking_medium
            }
            else -> {
                0
            }
        }
    }

    fun showCameraParkingIndicator(): Boolean {
        return parkingArea.isAutomaticCameraParking
    }

    /**
     * The margin is 12 dp only for the large-icon cases, and 4 dp otherwise.
     */
    private fun marginInDp(): Int {
        return if (zoomLevel == MapZoomLevel.furthestIn) {
            when {
                parkingArea.parkingType == ParkingAreaParkingType.house.rawValue && parkingArea.canParkWithApp() -> {
                    12
                }
                parkingArea.parkingType == ParkingAreaParkingType.basement.rawValue && parkingArea.canParkWithApp() -> {
                    12
                }
                else -> {
                    4
                }
            }
        } else {
            4
        }
    }

    /**
     * For example, 12 dp at density 2.0 gives 24 px. The result is truncated, so 4 dp at 1.5 gives
     * 6.
     */
    fun topMarginPx(context: Context): Int {
        return (marginInDp() * context.resources.displayMetrics.density).toInt()
    }

    fun rightMarginPx(context: Context): Int {
        // The right margin has the same size as the top margin but is negated, so 24 px becomes
        // -24.
        return -(marginInDp() * context.resources.displayMetrics.density).toInt()
    }
}
