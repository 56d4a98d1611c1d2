/*
 * Draws a parking map marker: an icon chosen by parking type sits at the bottom of a box, with a
 * camera badge at the top right when automaticCamera is true. Basement and house types get a
 * larger box and shift the badge left. The previews cover both sizes, with and without the badge.
 */
package shape.dk.okbil.pages.find.parking.popover.minimap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.brarono.okbilistkit.R
import dk.brarono.parkingkit.entities.areas.ParkingAreaParkingType

@Composable
fun ParkingMiniMapMarker(
    automaticCamera: Boolean,
    modifier: Modifier = Modifier,
    parkingType: String? = null,
) {
    // Null or any unmatched string, such as street, falls to else and gives a 40.dp box with no
    // badge shift, while basement or house give 64.dp and a -5.dp shift.
    val (boxSize, lprImageOffset) = when {
        parkingType == ParkingAreaParkingType.basement.rawValue -> Pair(64.dp, (-5).dp)
        parkingType == ParkingAreaParkingType.house.rawValue -> Pair(64.dp, (-5).dp)
        else -> Pair(40.dp, 0.dp)
    }

    Box(modifier = modifier.size(boxSize), contentAlignment = Alignment.TopStart) {

        // Repeats the same type checks, so box size and icon stay paired, and unmatched types get
        // the extra-large service icon.
        val contentImageId = when {
            parkingType == ParkingAreaParkingType.basement.rawValue -> R.drawable.icon_parking_zone_large
            parkingType == ParkingAreaParkingType.house.rawValue -> R.drawable.icon_parking_garage_large
            else -> R.drawable.icon_service_parking_extralarge
        }

        Image(
            painter = painterResource(contentImageId),
            contentDescription = "Parking icon",
            modifier = Modifier.align(Alignment.BottomCenter)
        )

        // LPR
        if (automaticCamera) {
            // Drawn after the icon so it sits on top; fillMaxSize(0.3f) scales it to the box,
            // giving 19.2.dp in a 64.dp box or 12.dp in a 40.dp one.
            Image(
                painter = painterResource(R.drawable.icon_map_camera_parkering),
                contentDescription = "Automatic camera parking",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .fillMaxSize(0.3f)
                    .offset(x = lprImageOffset)
            )
        }

    }
}

@Preview
@Composable
private fun ParkingMiniMapMarkerLPRPreview() {
    ParkingMiniMapMarker(
        automaticCamera = true,
        parkingType = ParkingAreaParkingType.basement.rawValue
    )
}

@Preview
@Composable
private fun ParkingMiniMapMarkerNormalPreview() {
    ParkingMiniMapMarker(
        automaticCamera = false,
        parkingType = ParkingAreaParkingType.house.rawValue
    )
}

@Preview
@Composable
private fun ParkingMiniMapMarkerSmallLPRPreview() {
    ParkingMiniMapMarker(
        automaticCamera = true,
        parkingType = ParkingAreaParkingType.street.rawValue
    )
}

@Preview
@Composable
private fun ParkingMiniMapMarkerSmallPreview() {
    ParkingMiniMapMarker(
        automaticCamera = false,
        parkingType = ParkingAreaParkingType.street.rawValue
    )
}
