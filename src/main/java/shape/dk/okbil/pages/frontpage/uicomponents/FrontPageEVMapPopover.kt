/*
 * Shows a set of EV charging stations in a modal bottom sheet with a title, a map with one marker
 * per station and a tappable row per station. FrontPageEVMapPopover owns the sheet state and
 * dismissal. It passes one click handler down through evMapPopoverSheetContent to
 * FrontPageEVMapPopoverContent, where both the map markers and the list rows call it. Each
 * station's restricted flag comes from the location whose locationId equals the station id. A
 * background effect loads badge images and records station indices in a state map whose keys the
 * map receives, so markers are redrawn once their badge has loaded.
 */
package shape.dk.okbil.pages.frontpage.uicomponents

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.LatLng
import bottomsheet.BottomSheetWithHandleContent
import kotlinx.collections.immutable.ImmutableList
import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import com.google.android.gms.internal.mlkit_vision_barcode.y1_2
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import app.location2.SimpleLocation
import coil3.SingletonImageLoader
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import coil3.request.allowHardware
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.compose.map.EVMiniMapMarker
import app.compose.map.EvBrandBadges
import app.compose.map.LiteMap
import shape.dk.okbil.pages.utils.stationBrandBadge
import app.ui.common.VSpacer

/**
 * Milliseconds between a station selection and the start of the sheet's hide animation; used only
 * when hideSheetOnSelect is true.
 */
private const val DISMISS_DELAY_MS = 200L

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FrontPageEVMapPopover(
    locations: ImmutableList<EVChargingLocation>,
    stations: ImmutableList<EVChargingStation>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onStationSelected: ((EVChargingStation) -> Unit)? = null,
    hideSheetOnSelect: Boolean = true,
    containerColor: Color = OKTheme.colors.appColors.sheetBackground,
) {
    // Launches made from this scope are cancelled when the popover leaves the composition,
    // including a pending hide-then-dismiss.
    val coroutineScope = rememberCoroutineScope()

    // With no stations nothing is drawn, not even the sheet, and onDismiss is never called.
    if (stations.isEmpty()) return

    // Skipping the partial state makes the sheet open fully expanded and lets hide() go straight
    // to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Rebuilt only when one of the three keys changes; coroutineScope and sheetState are
    // remembered, so capturing them is stable. When onStationSelected is null, taps on markers and
    // rows do nothing and the sheet stays open.
    val onStationClick: (EVChargingStation) -> Unit = remember(onStationSelected, hideSheetOnSelect, onDismiss) {
        { station: EVChargingStation ->
            onStationSelected?.let { callback ->
                callback(station)
                // When false, the sheet stays open after the callback, and closing it is left to
                // the caller.
                if (hideSheetOnSelect) {
                    coroutineScope.launch {
                        delay(DISMISS_DELAY_MS)
                        // hide() suspends until the animation ends, so onDismiss runs only after
                        // the sheet is hidden; if the scope is cancelled first, onDismiss is not
                        // reached.
                        sheetState.hide()
                        onDismiss()
                    }
                }
            }
        }
    }
    // Shared by the sheet's own dismiss request (scrim tap or back) and the content's close
    // button, so both paths hide before calling onDismiss.
    val hideAndDismiss: () -> Unit = {
        coroutineScope.launch {
            sheetState.hide()
            onDismiss()
        }
    }

    // The built-in drag handle is off because BottomSheetWithHandleContent draws the body with its
    // own handle and reports the topPadding that places the body below it; the 40 dp top padding
    // keeps a gap above the fully expanded sheet.
    ModalBottomSheet(
        onDismissRequest = hideAndDismiss,
        modifier = modifier.padding(top = 40.dp),
        sheetState = sheetState,
        shape = OKTheme.shapes.Round12,
        containerColor = containerColor,
        scrimColor = OKTheme.colors.primaryColors.transparentBlack.copy(alpha = 0.4f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        BottomSheetWithHandleContent(
            onClose = hideAndDismiss,
        ) { topPadding ->
            evMapPopoverSheetContent(locations, stations, onStationClick, topPadding)
        }
    }
}

/**
 * The popover sheet's body below its handle: the stations' map and list, scrolling, [topPadding]
 * below the handle.
 */
@Composable
fun ColumnScope.evMapPopoverSheetContent(
    locations: ImmutableList<EVChargingLocation>,
    stations: ImmutableList<EVChargingStation>,
    onStationSelected: (EVChargingStation) -> Unit,
    topPadding: Dp,
) {
    // weight(1f) gives the body the column's remaining height, and because padding comes after
    // verticalScroll it is part of the scrolled content, so the map and list scroll as one.
    FrontPageEVMapPopoverContent(
        locations = locations,
        stations = stations,
        onStationSelected = onStationSelected,
        modifier = Modifier
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(top = topPadding),
    )
}

/**
 * Renders only the content, outside any sheet, with one createRandom location and one createRandom
 * station; clicks do nothing.
 */
@Preview(showBackground = true)
@Composable
private fun FrontPageEVMapPopoverPreview() {
    val locations = xd_2.a(EVChargingLocation.createRandom())
    val stations = xd_2.a(EVChargingStation.createRandom())
    FrontPageEVMapPopoverContent(
        locations = locations,
        stations = stations,
        onStationSelected = ::noopStationClick,
        modifier = Modifier.fillMaxSize()
    )
}

@Composable
private fun FrontPageEVMapPopoverContent(
    locations: ImmutableList<EVChargingLocation>,
    stations: ImmutableList<EVChargingStation>,
    onStationSelected: (EVChargingStation) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on stations, so a new station list starts with an empty map. Keys are indices into the
    // current list, and only the key set is read.
    val markerRefreshState = remember(stations) { mutableStateMapOf<Int, Boolean>() }

    // Load each station's badge image, then flag its marker index so the map redraws it.
    LaunchedEffect(stations, locations) {
        stations.forEachIndexed { index, station ->
            launch {
                // Restricted only when a location with the same id has isRestricted set; a station
                // with no matching location counts as not restricted.
                val isHidden = locations.firstOrNull { it.locationId == station.id }?.isRestricted ?: false
                // A station with no badge or no label URL loads nothing, and its index is never
                // flagged.
                val brandBadge = station.stationBrandBadge(isHidden) ?: return@launch
                val imageUrl = EvBrandBadges.brandLabel(brandBadge) ?: return@launch
                val imageRequest = ImageRequestBuilder(context)
                    .data(imageUrl)
                    .allowHardware(false)
                    .build()

                // The returned result is discarded; the coroutine only waits for the request to
                // finish before flagging the marker.
                SingletonImageLoader.get(context)
                    .execute(imageRequest)
                // The index is flagged whether the load succeeded or failed, and putIfAbsent
                // leaves an existing entry unchanged.
                markerRefreshState.putIfAbsent(index, true)
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VSpacer(16.dp)
        Text(
            text = stringResource(R.string.FRONT_PAGE_EV_MAP_TITLE),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = OKTheme.colors.appColors.titleColor,
            style = OKTheme.typography.titleStyle,
        )
        VSpacer(4.dp)
        Text(
            text = stringResource(R.string.FRONT_PAGE_EV_MAP_SUBTITLE),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = OKTheme.colors.appColors.subtitleColor,
            style = OKTheme.typography.subtitleStyle,
        )
        // Reading the keys during composition subscribes to the map, so each newly flagged index
        // recomposes this and hands LiteMap a changed key list, for example one holding 0 and 2
        // after those two badges have loaded.
        val brandMapKeys = markerRefreshState.keys.toList()
        // One marker position per station, in list order, so the index LiteMap reports for a
        // marker or marker slot is also the index into stations.
        val markers = xd_2.c(stations.map { y1_2.a(SimpleLocation(it.latitude, it.longitude)) })
        LiteMap(
            locations = markers,
            modifier = Modifier
                .fillMaxWidth()
                .height(320.dp)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .clip(OKTheme.shapes.Round15)
                .border(1.dp, OKTheme.colors.appColors.borderColor, OKTheme.shapes.Round15),
            onMarkerClick = { index -> onStationSelected(stations[index]) },
            anchor = Offset(0.4f, 1f),
            markerKeys = brandMapKeys,
        ) { index, _ ->
            val station = stations[index]
            // Repeats the restricted lookup so a restricted station's marker gets the badge
            // stationBrandBadge returns for true.
            val isHidden = locations.firstOrNull { it.locationId == station.id }?.isRestricted ?: false
            EVMiniMapMarker(
                brandBadge = station.stationBrandBadge(isHidden),
                modifier = Modifier.size(48.dp),
                iconSize = 24.sp,
                badgeTextSize = 10.sp,
                index = index,
                shape = OKTheme.shapes.badgeShape,
            )
        }
        // One row per station below the map; each row calls the same handler as its marker.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The restricted flag is passed as useOrganizationName, so only restricted stations
            // show their organization name in the row.
            stations.forEachIndexed { index, station ->
                val isHidden = locations.firstOrNull { it.locationId == station.id }?.isRestricted ?: false
                EVMapPopoverItem(
                    index = index,
                    useOrganizationName = isHidden,
                    evChargingStation = station,
                    onClick = { onStationSelected(station) },
                )
            }
            // Leaves 36 dp below the last row at the end of the scrolled content.
            VSpacer(36.dp)
        }
    }

}

/** The preview's station click: a preview selects no station. */
fun noopStationClick(station: EVChargingStation) = Unit

/**
 * A station's marker on the EV map, as the popover's map draws it: its brand badge, numbered
 * [index], and drawn larger while it is the [selected] station. [location] is where the map
 * places it.
 */
@Composable
fun markerContent(station: EVChargingStation, selected: EVChargingStation?, index: Int, location: LatLng) {
    // Matched by id, so a different instance of the same station still counts as selected, and a
    // null selection leaves every marker at 48 dp.
    val isSelected = station.id == selected?.id
    EVMiniMapMarker(
        brandBadge = station.stationBrandBadge(false),
        modifier = Modifier.size(if (isSelected) 56.dp else 48.dp),
        iconSize = 24.sp,
        badgeTextSize = 10.sp,
        index = index,
        shape = OKTheme.shapes.badgeShape,
    )
}
