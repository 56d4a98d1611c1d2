/*
 * Shows a modal bottom sheet that describes one parking area: its name, provider, a physical-id
 * badge and a mini map around a location. The public composable turns the visible flag in
 * ParkingLocationBottomSheetState into show and hide calls on a fully expanding sheet state. It
 * keeps the sheet composed until the hide animation ends. The private overload builds the themed
 * ModalBottomSheet, and parkingPrereservationBottomSheet lays out its body. getFillAndStrokeColors
 * picks the colours for the area polygon on the map.
 */
package shape.dk.okbil.pages.find.parking.popover.minimap

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetWithHandleContent
import com.google.android.gms.maps.model.LatLng
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.parkingkit.entities.areas.ParkingAreaParkingType
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import litemap.GeoJsonData
import app.compose.map.LiteMap
import org.json.JSONObject
import app.ui.common.VSpacer

/**
 * Public entry point, driven only by the state's isVisible flag. With the default state the sheet
 * starts hidden and is never composed until the flag turns true.
 */
@Composable
fun ParkingLocationBottomSheet(
    state: ParkingLocationBottomSheetState = ParkingLocationBottomSheetState(false),
    onDismiss: () -> Unit
) {
    val isVisible = state.isVisible
    // With partial expansion skipped, show() goes straight to the fully expanded position.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Re-runs each time the flag changes, so flipping it to false plays the hide animation instead
    // of removing the sheet at once.
    LaunchedEffect(isVisible) {
        if (isVisible) sheetState.show() else sheetState.hide()
    }

    // When the flag turns false, sheetState.isVisible stays true until hide() finishes. The sheet
    // therefore stays in the composition for its exit animation and is dropped only when both are
    // false.
    if (isVisible || sheetState.isVisible) {
        ParkingLocationBottomSheet(
            sheetState = sheetState,
            location = state.location,
            parkingArea = state.parkingArea,
            onDismiss = onDismiss
        )
    }
}

@ExperimentalMaterial3Api
@Composable
private fun ParkingLocationBottomSheet(
    sheetState: SheetState,
    location: LatLng?,
    parkingArea: ParkingAreaProtocol?,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Scope tied to this composition, used to run the suspending hide() from the close callback.
    val coroutineScope = rememberCoroutineScope()

    // Scrim taps and back presses go straight to onDismiss. The sheet's own drag handle is turned
    // off, and its content is inset above the navigation bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = OKTheme.shapes.Round20,
        containerColor = OKTheme.colors.app.sheetBackground,
        scrimColor = OKTheme.colors.primary.transparentBlack.copy(alpha = 0.40f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars },
        content = {
            BottomSheetWithHandleContent(
                onClose = {
                    // Animate the sheet away before reporting the dismissal
                    coroutineScope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                },
                content = {
                    parkingPrereservationBottomSheet(parkingArea, location, this, it)
                }
            )
        }
    )
}

/**
 * The parking location sheet's body below its handle: the area's name, provider and physical id,
 * and a mini map of [location] with the area drawn on it when both are known.
 */
@Composable
fun parkingPrereservationBottomSheet(parkingArea: ParkingAreaProtocol?, location: LatLng?, scope: ColumnScope, headerHeight: Dp) {
    // The 44.dp top padding and 8.dp spacer put the title below the header drawn by the
    // surrounding content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 24.dp, top = 44.dp, end = 24.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
    ) {
        VSpacer(8.dp)

        // With no area, empty strings keep the rows in place, so the layout does not jump when
        // data arrives.
        Text(
            text = parkingArea?.name ?: "",
            style = OKTheme.typography.titleStyle,
            color = OKTheme.colors.app.primaryText
        )

        VSpacer(8.dp)

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = parkingArea?.providerName ?: "",
                style = OKTheme.typography.subtitleStyle,
                color = OKTheme.colors.app.secondaryText
            )

            // areaColor is an Int read as ARGB by Color(Int). With no area it falls back to
            // transparent, so the badge gets no background.
            val areaColor = if (parkingArea != null) Color(parkingArea.areaColor) else Color.Transparent

            // The badge appears only for a non-blank physical id. A null area counts as blank, and
            // the badge animates in or out when the id changes.
            AnimatedVisibility(
                visible = !parkingArea?.physicalId.isNullOrBlank()
            ) {
                Text(
                    text = parkingArea?.physicalId ?: "",
                    color = OKTheme.colors.semantic.White,
                    style = OKTheme.typography.labelStyle,
                    modifier = Modifier
                        .clip(OKTheme.shapes.ExtraSmall)
                        .background(areaColor)
                        .padding(horizontal = 6.dp, vertical = 4.dp)
                )
            }
        }

        VSpacer(16.dp)

        // Mini-map
        if (location != null) {
            val geoJson = parkingArea?.geoJson

            // The same single location is both the marker and the camera target, centred with the
            // anchor at (0.5, 0.5) at zoom 17.
            LiteMap(
                locations = persistentListOf(location),
                modifier = Modifier
                    .aspectRatio(1.4f)
                    .clip(OKTheme.shapes.Medium)
                    .border(1.dp, OKTheme.colors.app.borderColor, OKTheme.shapes.Round15),
                cameraLocations = listOf(location).toPersistentList(),
                zoom = 17f,
                anchor = Offset(0.5f, 0.5f),
                geoJsonData = if (geoJson == null) {
                    null
                } else {
                    // The !! cannot throw here, because geoJson was read through parkingArea and
                    // is non-null, so parkingArea is non-null too.
                    val (fillColor, strokeColor) = getFillAndStrokeColors(parkingArea!!)
                    // The GeoJSON is turned into its string form and parsed again as a new
                    // JSONObject.
                    GeoJsonData(
                        json = JSONObject(geoJson.toString()),
                        fillColor = fillColor,
                        strokeColor = strokeColor
                    )
                },
                markerContent = { _, _ ->
                    ParkingMiniMapMarker(
                        parkingType = parkingArea?.parkingType,
                        automaticCamera = parkingArea?.isAutomaticCameraParking ?: false
                    )
                }
            )
        }

        // Bottom gap so the last element does not sit against the navigation bar inset.
        VSpacer(48.dp)
    }
}

@Composable
private fun getFillAndStrokeColors(parkingArea: ParkingAreaProtocol): Pair<Int, Int> {
    val parkingType = parkingArea.parkingType
    // The area stores its type as a raw value, so it is compared with the rawValue of the house
    // and basement entries.
    val isHouseOrBasement = parkingType == ParkingAreaParkingType.house.rawValue
            || parkingType == ParkingAreaParkingType.basement.rawValue

    return if (isHouseOrBasement) {
        // House and basement areas get no fill, only an outline in the theme's success colour.
        Color.Transparent.toArgb() to OKTheme.colors.primary.success.toArgb()
    } else {
        // Other types take both colours from the area itself, passing "15" for the fill and "FF"
        // for the stroke.
        parkingArea.getAreaPolygonColor("15") to parkingArea.getAreaPolygonColor("FF")
    }
}
