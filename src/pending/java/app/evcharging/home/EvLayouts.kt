/*
 * Composables for the EV charging home module: a small bordered corner map and a module layout
 * built from charging locations. CornerMap fetches station data itself into a state map held for
 * the current chart items, puts markers at the first three chart items and makes the whole tile
 * one click target. EVRemoteMultipleModuleLayout gets an optional chargers map from its caller,
 * totals connectors into header texts and hands everything to ChartRangeFactory inside a modular
 * box.
 */
package app.evcharging.home

import app.compose.map.LiteMap
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import com.google.android.gms.internal.mlkit_vision_barcode.y1_2
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import kotlinx.collections.immutable.ImmutableList as ChartItemList
import app.compose.lambdas4.ModuleComponents
import app.evcharging.shared.loadChargers
import app.location2.SimpleLocation
import app.theme.OKThemeLocals

@Composable
fun CornerMap(
    locations: List<EVChargingLocation>,
    chartItems: ChartItemList,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Exactly one chart item gives the larger marker set (size 24, spacing 4, label 12, padding
    // 7); any other count, zero included, gives 16, 3, 10, 3. The list is recomputed only when
    // chartItems changes.
    val chargersOnMapZoomWithTowStationsNearby = remember(chartItems) {
        if (chartItems.size == 1) {
            listOf(24, 4, 12, 7)
        } else {
            listOf(16, 3, 10, 3)
        }
    }
    // The destructuring order must match the list order above, because the values are passed on to
    // CornerMapMarkers by position.
    val (markerSize, markerSpacing, labelSize, labelPadding) = chargersOnMapZoomWithTowStationsNearby

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = l5_2.g(
            modifier
                .padding(start = 15.dp, top = 16.dp, end = 16.dp)
                .size(52.dp),
            8
        )
            .border(1.dp, OkThemeAccess.colors.palette.border, OkThemeAccess.shapes.Medium)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = OkThemeAccess.colors.palette.ripple),
                onClick = onClick,
            )
    ) {
        // Keyed on chartItems, so new chart items start with an empty map, which then fails the
        // containsAll check below and triggers a reload.
        val chargers = remember(chartItems) {
            mutableStateMapOf<String, EVChargingStation>()
        }

        // Reading the keys of the state map during composition means entries added by the load
        // cause recomposition, so the marker keys follow the loaded stations.
        val chargerIds = chargers.keys.toList()

        val context = LocalContext.current
        LaunchedEffect(chartItems, locations) {
            // Loads when there are no chart items or when any location id is missing from the map;
            // with an empty locations list, containsAll is true, so nothing loads unless
            // chartItems is also empty.
            if (chartItems.isEmpty() || !chargers.keys.containsAll(locations.map { locationEntity -> locationEntity.locationId })) {
                val chargersResult = loadChargers(context, locations)
                // putAll merges results into the existing entries rather than replacing the map.
                chargers.putAll(chargersResult)
            }
        }

        // Only the first three stations get a marker
        LiteMap(
            locations = xd_2.c(
                chartItems.take(3).map {
                    y1_2.a(SimpleLocation(it.latitude, it.longitude))
                }
            ),
            modifier = Modifier.fillMaxSize(),
            anchor = Offset(.4f, .8f),
            markerKeys = chargerIds,
        ) { _, _ ->
            CornerMapMarkers(chartItems, locations, markerSize, markerSpacing, labelSize, labelPadding)
        }

        // Transparent overlay so the whole mini map reacts to clicks
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = OKThemeLocals.LocalColors.current.palette.ripple),
                    onClick = onClick
                )
        )
    }
}

@Composable
fun EVRemoteMultipleModuleLayout(
    locations: List<EVChargingLocation>,
    highlighted: Boolean,
    onSelectStationClick: (EVChargingLocation) -> Unit,
    onMiniMapClicked: () -> Unit,
    onOnboardingStartClick: () -> Unit,
    modifier: Modifier = Modifier,
    chargers: Map<String, EVChargingStation>? = null,
) {
    // With no locations the module renders nothing at all.
    if (locations.isEmpty()) {
        return
    }
    val chargerStations = chargers?.values?.let {
        it.toList()
    } ?: emptyList()
    // Example: stations with 4 and 2 connectors and 1 and 2 available give a header built from 3
    // available out of 6.
    val mapOfChargersSize = chargerStations.sumOf { it.connectors.size }
    val allAvailableChargersSize = chargerStations.sumOf { it.availableConnectors }
    val header = stringResource(R.string.available_chargers, allAvailableChargersSize, mapOfChargersSize)
    // The station name is used only for a single location whose id is present in chargers.
    // Otherwise the count is the number of locations.
    val subHeader = if (locations.size == 1 && chargers != null) {
        chargers[locations.first().locationId]?.name
    } else {
        // A single location whose station has a null name also falls through to the location
        // count.
        null
    } ?: stringResource(R.string.number_of_locations, locations.size)
    ModuleComponents.modularBox(modifier = modifier) {
        // A null chargers argument reaches ChartRangeFactory as an empty map and an empty station
        // list.
        ChartRangeFactory(
            locations = locations,
            header = header,
            subHeader = subHeader,
            showOnboarding = highlighted,
            onOnboardingStartClick = onOnboardingStartClick,
            chargers = chargers ?: emptyMap(),
            locationsChargers = chargerStations,
            onChargersMapClicked = onMiniMapClicked,
            onChargerBooked = onSelectStationClick
        )
    }
}
