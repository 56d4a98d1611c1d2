/*
 * Builds marker bitmaps for parking areas, chosen by parking type and map zoom level, and wraps
 * them as Google Maps BitmapDescriptors. Garage-style areas are drawn by the shared
 * ParkingAreaMarkerGenerator. Street parking gets small generated circles. Any other type gets a
 * one-pixel blank bitmap. Any exception while building the descriptor yields null instead of
 * propagating.
 */
package shape.dk.okbil.pages.find.utilities

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.parkingkit.entities.areas.ParkingAreaParkingType
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator
import shape.dk.okbil.pages.find.parking.utils.generateParkingAreaIconBitmapWithDrawable
import shape.dk.okbil.pages.find.parking.utils.generateParkingAreaSmallIconBitmap

/**
 * Returns null rather than throwing if building the bitmap or descriptor fails, so callers must
 * handle a missing icon.
 */
fun appropriatePinImageForParkingArea(iconGenerator: ParkingAreaMarkerGenerator, parkingArea: ParkingAreaProtocol, zoomLevel: MapZoomLevel?): BitmapDescriptor? {
    return tryDecodeBitMapOrNull {
        BitmapDescriptorFactory.fromBitmap(makeParkingMarkerBitmap(iconGenerator, parkingArea, zoomLevel))
    }
}

/**
 * Street-parking pin: a 26 dp circle with the parking icon inset 5 dp when fully zoomed in, a 20
 * dp ring around a 9 dp white dot at medium zoom.
 */
private fun getPinImageForSmallParkingAreas(zoomLevel: MapZoomLevel?): Bitmap {
    if (zoomLevel == MapZoomLevel.furthestIn) {
        return generateParkingAreaIconBitmapWithDrawable(
                backgroundColor = R.color.ok_cvi_blue_700,
                circleDiameterInDp = 26,
                drawableInt = dk.brarono.okdevicekit.R.drawable.icon_map_filter_parking,
                topPaddingInDp = 5,
                bottomPaddingInDp = 5,
                leftPaddingInDp = 5,
                rightPaddingInDp = 5
        )
    }

    if (zoomLevel == MapZoomLevel.medium) {
        return generateParkingAreaSmallIconBitmap(
                outerColor = R.color.ok_cvi_blue_700,
                innerColor = R.color.white,
                outerCircleDiameterInDp = 20,
                innerCircleDiameterInDp = 9)
    }

    // Any other zoom level, including null, gets a 1×1 bitmap, so street areas show no visible pin
    // when zoomed out.
    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
}

fun makeParkingMarkerBitmap(iconGenerator: ParkingAreaMarkerGenerator, parkingArea: ParkingAreaProtocol, zoomLevel: MapZoomLevel?): Bitmap {
    val its = parkingArea.parkingType

    // parkingType is compared against the enum's rawValue, so it holds the raw form rather than
    // the enum constant.
    return when (its) {
        ParkingAreaParkingType.house.rawValue,
        ParkingAreaParkingType.basement.rawValue -> {
            // House and basement areas both use the generator, which receives the area itself and
            // the zoom level.
            iconGenerator.getParkingMapMarkerIconBitmap(parkingArea, zoomLevel)
        }
        ParkingAreaParkingType.street.rawValue -> {
            getPinImageForSmallParkingAreas(zoomLevel)

        }
        else -> Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    }
}

// Returns null when creating the marker icon fails
private fun tryDecodeBitMapOrNull(decode: () -> BitmapDescriptor): BitmapDescriptor? {
    // Catches Exception only; Errors such as OutOfMemoryError still propagate to the caller.
    return try {
        decode()
    } catch (e: Exception) {
        null
    }
}
