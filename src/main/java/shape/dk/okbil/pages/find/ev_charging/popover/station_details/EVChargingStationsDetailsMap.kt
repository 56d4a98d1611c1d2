/*
 * Shows an EV charging station's details in a full-height modal bottom sheet with the name, the
 * address, an optional mini map and a find-way card. The entry composable creates one sheet state
 * and one coroutine scope and threads both, with the caller's callbacks, down through
 * renderModalSheetContent and renderSheetHandleContent to the private content composable. The
 * sheet can close in two ways. The handle's close suspends until the hide finishes and then calls
 * onDismiss. The find-way button starts the hide and calls onDismiss and then onOpen without
 * waiting for it.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.common.HSpacer
import app.ui.common.VSpacer

import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import com.google.android.gms.maps.model.LatLng

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.common.ui.components.ButtonState

import kotlinx.coroutines.launch

import app.ui.components.OKButton

import bottomsheet.BottomSheetWithHandleContent

import app.compose.map.BrandBadge
import app.compose.map.RoamingBrandBadge
import app.compose.map.EVMiniMapMarker
import app.compose.map.LiteMap

/**
 * Public entry point. The caller's onDismiss handles a dismiss request from the sheet itself, a
 * close from the handle, and the find-way action, so it can run on any of these paths.
 */
@ExperimentalMaterial3Api
@Composable
fun EVChargingLocationBottomSheet(
    stationLocation: LatLng,
    stationName: String,
    stationAddress: String,
    isAvailable: Boolean?,
    eta: String,
    availableChargers: Int,
    totalChargers: Int,
    brand: BrandBadge?,
    modifier: Modifier = Modifier,
    chargerLocation: LatLng? = null,
    onOpen: () -> Unit = {},
    onDismiss: () -> Unit,
) {
    // With partial expansion skipped, the sheet opens fully expanded and hide() takes it straight
    // to hidden, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to this composable's place in the composition, so hide coroutines
    // launched on it are cancelled if the sheet leaves the composition first.
    val scope = rememberCoroutineScope()
    // dragHandle is null, so Material's default handle is not drawn.
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = OKTheme.shapes.Round12,
        containerColor = OKTheme.colors.app.surface,
        scrimColor = OKTheme.colors.primary.transparentBlack.copy(alpha = 0.4f),
        dragHandle = null,
    ) {
        // The trailing `this` is the ColumnScope that ModalBottomSheet gives its content.
        renderModalSheetContent(
            scope, sheetState, onDismiss, stationLocation, stationName, stationAddress, isAvailable,
            eta, availableChargers, totalChargers, brand, chargerLocation, onOpen, this,
        )
    }
}

/**
 * The location sheet's content (MapOverlayContent): the handle, whose close hides the sheet and
 * then runs [onDismiss], above the station's details.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderModalSheetContent(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    stationLocation: LatLng,
    stationName: String,
    stationAddress: String,
    isAvailable: Boolean?,
    eta: String,
    availableChargers: Int,
    totalChargers: Int,
    brand: BrandBadge?,
    chargerLocation: LatLng?,
    onOpen: () -> Unit,
    columnScope: ColumnScope,
) {
    BottomSheetWithHandleContent(
        onClose = {
            scope.launch {
                // hide() suspends until the sheet's hide animation is done, so onDismiss below
                // runs only afterwards. If the scope is cancelled first, onDismiss is not reached
                // on this path.
                sheetState.hide()
                onDismiss()
            }
        },
        content = { safePadding ->
            renderSheetHandleContent(
                stationLocation, stationName, stationAddress, isAvailable, eta, availableChargers,
                totalChargers, brand, chargerLocation, scope, sheetState, onDismiss, onOpen, this,
                safePadding,
            )
        },
    )
}

/**
 * The station's details below the sheet's handle (MapSectionContent), shifted down by
 * [safePadding]; its find-way action closes the sheet and opens the way ([dismissAndInvoke]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("renderSheetHandleContent")
fun renderSheetHandleContent(
    stationLocation: LatLng,
    stationName: String,
    stationAddress: String,
    isAvailable: Boolean?,
    eta: String,
    availableChargers: Int,
    totalChargers: Int,
    brand: BrandBadge?,
    chargerLocation: LatLng?,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onOpen: () -> Unit,
    columnScope: ColumnScope,
    safePadding: Dp,
) {
    // Only the find-way callback is wrapped here. Every other argument passes through to the
    // content unchanged.
    EVChargingLocationBottomSheetContent(
        modifier = Modifier.padding(top = safePadding),
        stationLocation = stationLocation,
        stationName = stationName,
        stationAddress = stationAddress,
        isAvailable = isAvailable,
        eta = eta,
        availableChargers = availableChargers,
        totalChargers = totalChargers,
        chargerLocation = chargerLocation,
        onOpen = {
            dismissAndInvoke(scope, onOpen, onDismiss, sheetState)
        },
        brand = brand,
    )
}

/**
 * The find-way action (SheetDismissAction 0): the sheet hides in the background while
 * [onDismiss] and [onOpen] run right away.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun dismissAndInvoke(scope: CoroutineScope, onOpen: () -> Any?, onDismiss: () -> Unit, sheetState: SheetState) {
    // The hide is launched and not awaited, so this function returns while the sheet is still
    // animating.
    scope.launch {
        sheetState.hide()
    }
    // The order is onDismiss and then onOpen, and both run synchronously before the hide has
    // finished. This differs from the handle's close, which waits for the hide.
    onDismiss()
    onOpen()
}

/**
 * Previews the content alone, without the sheet. Because isAvailable is true, the mini map with
 * both points and the find-way card both appear.
 */
@Preview(showBackground = true)
@Composable
private fun EVChargingLocationBottomSheetContentPreview() {
    EVChargingLocationBottomSheetContent(
        stationLocation = LatLng(0.0, 0.0),
        stationName = "Fuglområdet",
        stationAddress = "Examplevej 12, 1234 Exampletown",
        isAvailable = true,
        eta = "15 minutes",
        availableChargers = 3,
        totalChargers = 3,
        chargerLocation = LatLng(0.0, 0.0),
        onOpen = {},
        brand = RoamingBrandBadge("ACME", null, null),
    )
}

/**
 * isAvailable selects one of three layouts. With null, only the name and address are shown. With
 * false, the map shows only the station and no my-location dot, and there is no card. With true,
 * the map can add the charger point and my-location, and the card is shown.
 */
@Composable
private fun EVChargingLocationBottomSheetContent(
    stationLocation: LatLng,
    stationName: String,
    stationAddress: String,
    isAvailable: Boolean?,
    eta: String,
    availableChargers: Int,
    totalChargers: Int,
    brand: BrandBadge?,
    modifier: Modifier = Modifier,
    chargerLocation: LatLng? = null,
    onOpen: () -> Unit = {},
) {
    // The 24dp horizontal padding applies to every child, so the map and the card are inset from
    // the sheet edges by the same amount.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The vertical rhythm is 8dp top, then the name, 4dp, the address, and 16dp before the
        // map.
        VSpacer(8.dp)
        val typography = OKTheme.typography.p2
        Text(
            text = stationName,
            style = typography,
            color = OKTheme.colors.app.primaryText,
        )
        VSpacer(4.dp)
        Text(
            text = stationAddress,
            style = OKTheme.typography.s,
            color = OKTheme.colors.app.secondaryText,
        )
        VSpacer(16.dp)
        if (isAvailable != null) {
            val shape = OKTheme.shapes.Medium
            // The charger location is only marked while the station is available
            val points = listOfNotNull(stationLocation, if (isAvailable) chargerLocation else null)
            // The camera is built from stationLocation alone at zoom 17, so when the charger point
            // is added the view stays on the station.
            LiteMap(
                locations = xd_2.c(points),
                cameraLocations = xd_2.a(stationLocation),
                zoom = 17f,
                showMyLocation = isAvailable,
                anchor = Offset(0.4f, 1f),
                modifier = Modifier
                    .aspectRatio(1.4f)
                    .clip(shape)
                    .border(1.dp, color = OKTheme.colors.app.border, shape = shape),
                markerContent = { _, _ ->
                    EVMiniMapMarker(
                        brand,
                        Modifier.size(48.dp),
                        null,
                        24.sp,
                        OKTheme.shapes.Medium,
                        badgeTextSize = 12.sp,
                    )
                },
            )
        }
        // A comparison with true is needed because isAvailable is nullable. Both false and null
        // skip the card and its spacer.
        if (isAvailable == true) {
            VSpacer(16.dp)
            FindWayCardItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp),
                eta = eta,
                availableChargers = availableChargers,
                totalChargers = totalChargers,
                onOpen = onOpen,
            )
        }
        // Bottom spacing of 32dp is kept in all three layouts.
        VSpacer(32.dp)
    }
}

/**
 * The location sheet's map marker at [location], the [index]th of its locations: the station's
 * brand badge (StationDetailsMapComposable's other kinds, a marker content taking each location).
 */
@Composable
fun renderStationIcon(brand: BrandBadge?, index: Int, location: LatLng) {
    // Draws the same 48dp marker with the same 24sp and 12sp text sizes and Medium shape as the
    // content's markerContent, so both give identical markers.
    EVMiniMapMarker(
        brand,
        Modifier.size(48.dp),
        null,
        24.sp,
        OKTheme.shapes.Medium,
        badgeTextSize = 12.sp,
    )
}

/**
 * A card with the ETA and the charger counts on the left and the find-way button on the right.
 */
@Composable
private fun FindWayCardItem(
    eta: String,
    totalChargers: Int,
    availableChargers: Int,
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The surface colour at 80% alpha is used as the shadow's spot colour.
    val shadowColor = OKTheme.colors.app.surface.copy(alpha = 0.8f)
    Box(
        modifier = modifier
            .shadow(
                elevation = 8.dp,
                shape = OKTheme.shapes.Medium,
                spotColor = shadowColor,
            )
            .background(
                color = OKTheme.colors.app.cardBackground,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // SpaceBetween pushes the text column to the start and the button to the end, with the 2dp
        // spacer as the minimum gap.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.SpaceEvenly,
            ) {
                // With an empty eta the line is left out, and SpaceEvenly then centres the charger
                // count alone in the column's height.
                if (eta.isNotEmpty()) {
                    Text(
                        text = eta,
                        style = OKTheme.typography.p2,
                    )
                }
                // The format arguments are passed available first, then total; for example, 3 and
                // 3 from the preview.
                Text(
                    text = stringResource(
                        id = R.string.available_chargers,
                        availableChargers,
                        totalChargers,
                    ),
                    style = OKTheme.typography.s,
                )
            }
            HSpacer(2.dp)
            // The button is always enabled. From the sheet, its onOpen is the wrapper that calls
            // dismissAndInvoke.
            OKButton(
                buttonState = ButtonState.enabled,
                confirmText = stringResource(id = R.string.find_way_cta),
                modifier = Modifier.height(44.dp),
                textColor = OKTheme.colors.app.primaryText,
                enabledColor = OKTheme.colors.app.onPrimary,
                style = OKTheme.typography.t,
                confirmAction = onOpen,
            )
        }
    }
}
