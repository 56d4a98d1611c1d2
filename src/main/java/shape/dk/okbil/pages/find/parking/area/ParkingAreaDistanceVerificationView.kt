/*
 * Shows a bottom sheet that asks the user to confirm or cancel a parking, with a title, a distance
 * text and a map of the parked location next to the user's last known location.
 * ParkingAreaDistanceVerificationView collects the view model's uiState, and the header composable
 * wraps the body in a sheet with a handle. The body lays the content out and hands the parked
 * location to ParkingMapWithCurrentLocation. That map composable builds the marker list and camera
 * bounds from the points. The button and dismiss callbacks lead straight back to view model
 * methods, so no state is kept here.
 */
package shape.dk.okbil.pages.find.parking.area

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.OKGrayButton
import app.ui.components.greenButtonWithText
import com.google.android.gms.internal.mlkit_vision_barcode.dpToPx
import com.google.android.gms.internal.mlkit_vision_barcode.formatDistance
import com.google.android.gms.internal.mlkit_vision_barcode.toLatLng
import com.google.android.gms.internal.mlkit_vision_barcode.toStableList
import com.google.android.gms.maps.model.LatLng
import dk.brarono.okbilistkit.R
import app.bindings.AppContext
import com.google.android.gms.maps.model.LatLngBounds.Builder as LatLngBoundsBuilder
import com.google.android.gms.maps.model.MarkerOptions
import app.compose.map.GoogleMapWithMarkers
import bottomsheet.BottomSheetWithHandleContent
import shape.dk.okbil.pages.find.parking.utils.drawableToBitmap
import app.ui.common.VSpacer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.ThemeColors

/**
 * Stacks title, distance text, map and buttons from the top. The callbacks default to no-ops so
 * the preview can call it without handlers.
 */
@Composable
fun ParkingAreaDistanceVerificationScreenBody(
    state: ParkingAreaDistanceVerificationUiData,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // The caller's modifier comes first in the chain, so padding it adds, such as the header's
    // 44.dp top, sits outside the background and the 24.dp side padding.
    Column(
        modifier
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(start = 24.dp, end = 24.dp, bottom = 40.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VSpacer(8.dp)
        Text(
            text = stringResource(id = R.string.PARKING_SERVICE_AREA_EDGE_DETECTION_TITLE),
            color = ThemeColors.Navy100,
            style = OKTypography.titleStyle,
        )
        VSpacer(4.dp)
        Text(
            text = stringResource(
                id = dk.ok.android.obrono.R.string.distance_from_user_to_park_location,
                state.distanceFromUserToParkedLocation.toInt().formatDistance()
            ),
            color = ThemeColors.Indigo100,
            style = OKTypography.bodyStyle,
        )
        VSpacer(16.dp)

        // Only the parked location is passed in; the user's location is read inside the map
        // composable.
        ParkingMapWithCurrentLocation(state.parkedLocation)

        VSpacer(32.dp)

        // Both buttons take weight 1f, so they split the row width left after the 12.dp spacing
        // equally.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            OKGrayButton(
                modifier = Modifier.weight(1f),
                text = stringResource(id = dk.brarono.okdevicekit.R.string.cancel),
                onClick = onCancel

            )
            VSpacer(8.dp)
            greenButtonWithText(
                text = stringResource(id = dk.ok.android.obrono.R.string.confirm),
                modifier = Modifier.weight(1f),
                onClick = onConfirm,
            )
        }
    }
}


@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFBFBFB,
)
/**
 * Only the parked location is shown here unless AppContext.lastLocation is set when the preview
 * renders.
 */
private fun ParkingAreaDistanceVerificationScreen_Preview() {
    ParkingAreaDistanceVerificationScreenBody(
        ParkingAreaDistanceVerificationUiData(
            name = "Parking area name",
            physicalId = "1234",
            parkedLocation = LatLng(55.6761, 12.5683),
            areaColor = Color.Blue.toArgb(),
            showAreaCode = true,
            parkingAreaIdLabel = "Kobenhavn Komune",
            distanceFromUserToParkedLocation = 100.0
        )
    )
}

@Composable
// contains the header
fun ParkingAreaDistanceVerificationView(
    viewModel: ParkingAreaDistanceVerificationViewModel
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new uiState value recomposes the sheet.
    val uiData = viewModel.uiState.collectAsStateWithLifecycle().value
    ParkingAreaDistanceVerificationScreenWithHeader(
        data = uiData,
        onConfirm = viewModel::onConfirmButtonPressed,
        onCancel = viewModel::onCancelButtonPressed,
        onDismiss = viewModel::onDismiss,
    )
}

@Composable
private fun ParkingAreaDistanceVerificationScreenWithHeader(
    data: ParkingAreaDistanceVerificationUiData,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // onDismiss reaches the sheet's onClose, while onCancel is reached only through the body's
    // cancel button, so closing the sheet and pressing cancel go to different view model methods.
    BottomSheetWithHandleContent(
        onClose = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        content = { _ ->
            ParkingAreaDistanceVerificationScreenBody(
                state = data,
                modifier = Modifier.padding(top = 44.dp),
                onConfirm = onConfirm,
                onCancel = onCancel,
            )
        }
    )
}

@Composable
internal fun ParkingMapWithCurrentLocation(
    parkedLocation: LatLng
) {
    // intrinsicSize is in pixels, so the pin height is added to the value dpToPx gives for 12.dp.
    val pinHeight = painterResource(R.drawable.bil_pin).intrinsicSize.height
    // Leave some space between the UI and the map area, so that the map does not green right at
    // the edge of the provided map modifier and always showing user and parking area.
    val minimumVisibleMapPadding = 12.dp.dpToPx() + pinHeight

    @DrawableRes val currentUserLocationMarker = R.drawable.location_circle
    @DrawableRes val parkingAreaMarker = R.drawable.icon_parking_locationpin_car

    // listOfNotNull drops the user location when AppContext.lastLocation is null, so the map
    // then shows only the parked location.
    val allPoints = listOfNotNull(
        // Load the current user location last to make it appear on top of the parking area marker.
        parkedLocation, AppContext.lastLocation?.toLatLng()
    ).toStableList()

    // The bounds always include the parked location, so build never sees an empty builder. With no
    // user location the bounds shrink to that single point.
    val latLngBounds = LatLngBoundsBuilder().apply {
        allPoints.forEach { include(it) }
    }.build()

    val context = LocalContext.current
    // Points are told apart by equality with parkedLocation, not by index. A user location exactly
    // equal to the parked location would also get the car pin.
    val markers: List<MarkerOptions> = allPoints.mapIndexedNotNull { _, latLng ->
        if(latLng == parkedLocation) {
            val drawable = AppCompatResources.getDrawable(context, parkingAreaMarker)
            val bitmap = drawable?.drawableToBitmap()
            // A missing drawable or bitmap yields null, and mapIndexedNotNull drops it, so the map
            // then shows only the user marker.
            if(bitmap != null) {
                MarkerOptions().apply {
                    position(latLng)
                    visible(true)
                    // A bottom anchor puts the pin's tip on the coordinate. This is also why the
                    // pin height is added to the bounds padding.
                    anchor(0.5f, 1.0f) // Anchor the icon in the middle-botton
                    icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }
            } else null
        } else {
            MarkerOptions().apply {
                position(latLng)
                visible(true)
                // The circle is centred on the user's position rather than standing above it like
                // the pin.
                anchor(0.5f, 0.5f)
                icon(BitmapDescriptorFactory.fromResource(currentUserLocationMarker))
            }
        }
    }

    // The map is 250.dp tall, clipped and bordered with the same Medium shape. The float padding
    // is truncated to whole pixels by toInt.
    GoogleMapWithMarkers(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .clip(AppShapes.Medium)
            .background(AppColors.background)
            .border(1.dp, AppColors.border, AppShapes.Medium),
        bounds = latLngBounds,
        boundsPadding = minimumVisibleMapPadding.toInt(),
        markers = markers.toStableList(),
    )
}
