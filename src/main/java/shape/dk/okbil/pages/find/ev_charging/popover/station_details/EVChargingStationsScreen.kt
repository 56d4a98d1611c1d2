/*
 * Renders the detail sheet of an EV charging station in Jetpack Compose. Two entry composables,
 * one for regular and one for roaming stations, collect a station UI state plus the filter cell's
 * warning and arrival flows from their view models. They pass these, with callbacks, to one shared
 * CommonContent. CommonContent lays out a LazyColumn of header, QR section, restriction area,
 * charging guide and connector rows, with restricted connectors grouped by their access end time.
 * Over the list it draws a crossfading top bar and the restriction and location bottom sheets, and
 * the rest of the functions are pieces of that layout or previews that build sample states.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.map.BrandBadge
import badges.ChargeNowBrandBadge
import app.compose.map.RestrictedBrandBadge
import coil3.compose.AsyncImage
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import dates.formatRestrictionDate
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.common.ui.components.hintbox.Tooltip
import dk.brarono.common.ui.components.hintbox.rememberTooltipPlacement
import dk.brarono.common.ui.components.hintbox.rememberTooltipStyle
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.action.ChargingGuidePresented
import app.action.ChargingGuideStation
import app.action.ChargingStationOnLocation
import app.action.EventDispatcher
import app.action.RemoteCharging2
import app.ui.compose3.EVChargingGuideCard
import kotlinx.collections.immutable.toImmutableList
import shape.dk.okbil.pages.frontpage.nearby_services.parking.toLatLng
import providers.ContextProvider
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.R
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingCell
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorCellItemViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorsFilteredCell
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingStationViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.RoamingChargingStationViewModel
import app.ui.common.VSpacer as VerticalSpacer
import titles.RestrictionDateTitle
import java.util.Calendar
import java.util.Date

/**
 * Shared by the header's base icon, logo and badge circle, so the 36.dp offset of the second layer
 * makes it overlap the first by 18.dp.
 */
private val IconSize = 54.dp

private val IconBorderWidth = 1.dp

/**
 * Entry point for regular stations; every state change and user action is routed through the view
 * model and its stationDetailsState holder, so CommonContent itself holds no screen state besides
 * the list scroll position.
 */
@Composable
fun EVChargingStationsScreen(vm: EVChargingStationViewModel) {

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the UI
    // state stops updating while the screen is in the background.
    val uiState by vm.stationDetailsState.state.collectAsStateWithLifecycle()

    // The current Context, captured by the find-way lambda below and handed to
    // findWayButtonClicked when the button is pressed.
    val activity = LocalContext.current

    val filteredConnectorCellVM = vm.filterConnectorCellVM

    val isFilterWarningVisible by filteredConnectorCellVM
        .isFilterWarningVisibleFlow
        .collectAsStateWithLifecycle()

    // This arrival flag feeds only the filter warning cell; the connector rows read their arrival
    // flag from uiState instead.
    val arrived by filteredConnectorCellVM.arrivedFlow.collectAsStateWithLifecycle()

    CommonContent(
        state = uiState,
        showQrSection = vm.showQrSection.get(),
        onDismiss = vm::onDismiss,
        onQrClick = vm::didPressQrButton,
        onNfcClick = vm::didPressNfcButton,
        onShowRestrictionDialog = vm.stationDetailsState::showRestrictionDialog,
        onDismissRestrictionDialog = vm.stationDetailsState::dismissRestrictionDialog,
        onHideRestrictionTooltip = vm.stationDetailsState::hideRestrictionTooltip,
        onLocationMiniMapClick = vm.stationDetailsState::locationMiniMapClicked,
        onDismissLocationBottomSheet = vm.stationDetailsState::dismissLocationBottomSheet,
        onFindWayClick = { vm.stationDetailsState.findWayButtonClicked(activity) },
        isFilterWarningVisible = isFilterWarningVisible,
        hasArrived = arrived,
        onClickViewAll = filteredConnectorCellVM::onClickViewAll,
        onDismissChargingGuide = vm::dismissEVChargingGuideCard,
        onOpenDebugMenu = vm::openDebugMenuWithStation,
    )
}

/**
 * Same wiring as EVChargingStationsScreen, but the state holder is stationDetailsComposeStateImpl
 * and the filter cell view model comes from a getter call.
 */
@Composable
fun RoamingEVChargingStationsScreen(vm: RoamingChargingStationViewModel) {
    val activity = LocalContext.current

    val uiState by vm.stationDetailsComposeStateImpl.state.collectAsStateWithLifecycle()

    val filteredConnectorCellVM = vm.getFilterConnectorCellVM()

    val isFilterWarningVisible by filteredConnectorCellVM
        .isFilterWarningVisibleFlow
        .collectAsStateWithLifecycle()

    val arrived by filteredConnectorCellVM.arrivedFlow.collectAsStateWithLifecycle()

    CommonContent(
        state = uiState,
        showQrSection = vm.showQrSection.get(),
        onDismiss = vm::onDismiss,
        onQrClick = vm::didPressQrButton,
        onNfcClick = vm::didPressNfcButton,
        onShowRestrictionDialog = vm.stationDetailsComposeStateImpl::showRestrictionDialog,
        onDismissRestrictionDialog = vm.stationDetailsComposeStateImpl::dismissRestrictionDialog,
        onHideRestrictionTooltip = vm.stationDetailsComposeStateImpl::hideRestrictionTooltip,
        onLocationMiniMapClick = vm.stationDetailsComposeStateImpl::locationMiniMapClicked,
        onDismissLocationBottomSheet = vm.stationDetailsComposeStateImpl::dismissLocationBottomSheet,
        onFindWayClick = { vm.stationDetailsComposeStateImpl.findWayButtonClicked(activity) },
        isFilterWarningVisible = isFilterWarningVisible,
        hasArrived = arrived,
        onClickViewAll = filteredConnectorCellVM::onClickViewAll,
        // Roaming stations have no charging guide card to dismiss
        onDismissChargingGuide = {},
        onOpenDebugMenu = vm::openDebugMenuWithStation,
    )
}

/**
 * Stateless layout shared by both entry screens: everything it shows comes from state and the two
 * flags, and every interaction leaves through a callback.
 */
@Composable
private fun CommonContent(
    state: StationDetailsUiState,
    showQrSection: Boolean,
    onDismiss: () -> Unit,
    onQrClick: () -> Unit,
    onNfcClick: () -> Unit,
    onShowRestrictionDialog: () -> Unit,
    onDismissRestrictionDialog: () -> Unit,
    onHideRestrictionTooltip: () -> Unit,
    onLocationMiniMapClick: () -> Unit,
    onDismissLocationBottomSheet: () -> Unit,
    onFindWayClick: () -> Unit,
    isFilterWarningVisible: Boolean,
    hasArrived: Boolean,
    onClickViewAll: () -> Unit,
    onDismissChargingGuide: () -> Unit,
    onOpenDebugMenu: () -> Unit,
) {

    // Unwraps each connector view model into its cell; the header counts, the restriction grouping
    // and the connector rows all read from this list.
    val listChargers = state.stationConnectors.map { it.evChargingCell }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = OKTheme.colors.palette.background)
    ) {

        // Remembered per composition so the scroll position survives recomposition; the top bar
        // below derives its visibility from it.
        val listState = rememberLazyListState()

        // The top bar is only shown once the list has been scrolled
        val showTopBar by remember(listState) {
            // derivedStateOf makes readers recompose only when this Boolean flips, not on every
            // scroll pixel.
            derivedStateOf { listState.canScrollBackward }
        }

        // Navigation bar insets are applied as content padding so the last row can scroll clear of
        // the system bar instead of being cut off.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = WindowInsets.navigationBars.asPaddingValues(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            item {
                // vacant receives the total number of cells and occupied the number of cells whose
                // isAvailable is true; with three cells of which two are available, these are 3
                // and 2.
                EVChargingStationDetailsHeader(
                    title = state.stationName,
                    subtitle = state.stationShortAddress,
                    onDismissClick = onDismiss,
                    vacant = listChargers.size,
                    markerBrandBadge = state.markerBrandBadge,
                    statusText = state.stationDistanceText,
                    occupied = listChargers.filter { it.isAvailable }.size,
                    location = state.stationLocation?.toLatLng(),
                    onMiniMapClick = onLocationMiniMapClick,
                    onOpen = onOpenDebugMenu,
                    headerIcon = {
                        headerIconsItem(state)
                    },
                )
            }

            item {
                // Extra room above the restriction card when it is shown: 16.dp + 32.dp gives
                // 48.dp, otherwise the gap stays 16.dp.
                val restrictionSpacing = if (state.canShowRestriction) 32.dp else 0.dp
                VerticalSpacer(16.dp + restrictionSpacing)
            }

            if (showQrSection) {
                // The QR section and its divider share one item, so they scroll and appear
                // together.
                item {
                    QRSection(
                        onQrClick,
                        onNfcClick,
                        Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
                    )
                    Divider(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = OKTheme.colors.palette.divider,
                        thickness = Dp.Hairline,
                    )
                }
            }

            // One list item always sits here: the restriction tooltip card, nothing at all, or a
            // divider, depending on the branch taken.
            item {
                if (state.canShowRestriction) {
                    // Both placements are remembered inside this item, so they only live while the
                    // restriction card is part of the composition.
                    val tooltipStyle = rememberTooltipStyle(backgroundColor = OKTheme.colors.palette.highlight)
                    val arrowPlacement = rememberTooltipPlacement()
                    val placement = rememberTooltipPlacement()
                    // The tooltip wraps the restriction card; its visibility comes from state, and
                    // tapping outside runs onHideRestrictionTooltip so the state can clear the
                    // flag.
                    Tooltip(
                        isVisible = state.showRestrictionTooltip,
                        tooltipContent = {
                            Text(text = stringResource(R.string.ev_charging_restriction_tooltip))
                        },
                        modifier = Modifier.height(IntrinsicSize.Max),
                        style = tooltipStyle,
                        placement = placement,
                        arrowPlacement = arrowPlacement,
                        offset = null,
                        onDismissRequest = onHideRestrictionTooltip,
                        onClick = null,
                    ) {
                        RestrictionCard(onShowRestrictionDialog)
                    }
                } else if (state.isRestricted == true && state.showChargingGuide) {
                    // The charging guide card takes the place of the divider
                } else {
                    // Fallback separator whenever neither the restriction card nor the charging
                    // guide is shown.
                    Divider(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = OKTheme.colors.palette.divider,
                        thickness = Dp.Hairline,
                    )
                }
            }

            if (state.isRestricted == true) {
                // Counts how many of the two cases (with or without an access end time) occur
                // among the connectors: 1 when all cells are alike, 2 when mixed, 0 when there are
                // none.
                val restrictionKinds = listChargers.map { it.connector.accessGroupEndTime != null }.toSet().size
                // The charging guide wins over the spacer; the guide card brings its own 36.dp top
                // padding.
                if (state.showChargingGuide) {
                    item {
                        commonContentAnimatedItem(state, { onDismissChargingGuide() }, this)
                    }
                } else if (restrictionKinds == 1) {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }

            // isRestricted is nullable, so null takes the same path as false and shows the plain
            // connector list.
            if (state.isRestricted != true) {
                EVChargerItems(listChargers, state)
            } else {
                // Connectors restricted until a given date come first, the rest after
                val chargersByRestriction = listChargers.groupBy { it.connector.accessGroupEndTime }
                // Each distinct end time becomes its own group; two connectors with end times one
                // hour apart form two groups with two date titles.
                val temporarilyRestricted = chargersByRestriction.filterKeys { it != null }
                // All connectors without an end time share the null key, so this map has at most
                // one entry.
                val restricted = chargersByRestriction.filterKeys { it == null }
                // Titles are only useful when both kinds are present; a list of only one kind
                // shows neither title.
                val showGroupTitles = temporarilyRestricted.isNotEmpty() && restricted.isNotEmpty()

                if (showGroupTitles) {
                    item {
                        AccessTypeGroupTitle(text = stringResource(R.string.ev_charging_temporarily_restricted_title))
                    }
                }

                if (temporarilyRestricted.isNotEmpty()) {
                    // The index adds an 8.dp spacer above every date title except the first, so
                    // consecutive date groups stay apart.
                    temporarilyRestricted.entries.forEachIndexed { index, (restrictedUntil, cells) ->
                        item {
                            restrictedUntil?.let { date ->
                                if (index != 0) {
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                                RestrictionDateTitle(
                                    text = formatRestrictionDate(date),
                                    modifier = Modifier.padding(horizontal = 24.dp),
                                )
                            }
                        }
                        // Row keys come from connector.uniqueId across every group, and LazyColumn
                        // requires keys to be unique in the whole list, so two connectors sharing
                        // an id would fail at layout time.
                        RestrictedEVChargerItems(cells, state.hasArrived == true)
                    }
                }

                if (showGroupTitles) {
                    item {
                        AccessTypeGroupTitle(text = stringResource(R.string.ev_charging_restricted_title))
                    }
                }

                // Iterates the single null-key group if present; its rows have no date title.
                if (restricted.isNotEmpty()) {
                    restricted.forEach { (_, cells) ->
                        RestrictedEVChargerItems(cells, state.hasArrived == true)
                    }
                }
            }

            if (isFilterWarningVisible) {
                item {
                    Box(modifier = Modifier.padding(start = 22.dp, top = 24.dp, end = 18.dp)) {
                        // Uses the hasArrived argument taken from the filter cell's flow, not
                        // state.hasArrived.
                        EVChargingConnectorsFilteredCell(hasArrived, onClickViewAll)
                    }
                }
            }
        }

        // Drawn after the LazyColumn in the same Box, so the top bar sits above the list and fades
        // in once the list can scroll backward.
        Crossfade(
            targetState = showTopBar,
            modifier = Modifier.align(Alignment.TopCenter),
        ) { visible ->
            commonContentTopBar(state, onDismiss, visible)
        }

        // Both flags must hold, so a dialog request is ignored while no restriction can be shown.
        if (state.showRestrictionDialog && state.canShowRestriction) {
            EVRestrictionBottomSheet(state.restrictionDescription, onDismissRestrictionDialog)
        }

        // The null check smart-casts stationLocation for the toLatLng call below.
        if (state.showLocationBottomSheet && state.stationLocation != null) {

            // Counted without remember, unlike the available count, because size is cheap while
            // the filter walks every connector.
            val totalStations = state.stationConnectors.size

            // Recomputed only when the connector list changes, not on every recomposition caused
            // by other state.
            val availableStations = remember(state.stationConnectors) {
                state.stationConnectors.filter { it.evChargingCell.isAvailable }.size
            }

            // The arrival argument is true only when hasArrived is explicitly false, so an unknown
            // arrival state passes false; a missing ETA becomes an empty string.
            EVChargingLocationBottomSheet(
                state.stationLocation.toLatLng(),
                state.stationName,
                state.stationFullAddress,
                state.hasArrived == false,
                state.eta ?: "",
                availableStations,
                totalStations,
                state.markerBrandBadge,
                chargerLocation = state.userLocation,
                onOpen = onFindWayClick,
                onDismiss = onDismissLocationBottomSheet,
            )
        }
    }
}

/** The station header's icons (StationsScreenContent 0). */
@Composable
fun headerIconsItem(state: StationDetailsUiState) {
    // Both values come straight from state; HeaderIcons decides which of them is drawn.
    HeaderIcons(state.stationIdentifierLogoRes, state.stationBrandBadge)
}

/** The collapsed top bar's title: the station name (StationsScreenContent's other kinds). */
@Composable
fun commonContentTopBarTitle(state: StationDetailsUiState) {
    // Heading style recoloured with the primary text colour from the app palette.
    Text(
        text = state.stationName,
        style = OKTheme.cviTypography.heading.copy(color = OKTheme.appCviColors.primaryText),
    )
}

/**
 * The collapsed top bar, shown while [visible]; its back button runs [onClick]
 * (StationsListItemContent's other kinds).
 */
@Composable
fun commonContentTopBar(state: StationDetailsUiState, onClick: () -> Unit, visible: Boolean) {
    // Emits nothing when hidden, so Crossfade fades between the bar and empty content.
    if (visible) {
        CenterAlignedTopAppBar(
            title = {
                commonContentTopBarTitle(state)
            },
            modifier = Modifier.shadow(elevation = 4.dp, spotColor = Color.Black),
            navigationIcon = {
                Box(contentAlignment = Alignment.CenterStart) {
                    IconButton(onClick = onClick) {
                        Icon(
                            painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_arrow_back),
                            contentDescription = null,
                        )
                    }
                }
            },
            windowInsets = WindowInsets(0.dp),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.White,
                navigationIconContentColor = Color.Black,
                titleContentColor = Color.White,
                actionIconContentColor = Color.Black,
            ),
        )
    }
}

/**
 * The charging guide card of a restricted station, animated as a list item of [itemScope]; its
 * dismiss runs [onClick] (StationsListItemContent 0).
 */
@Composable
fun commonContentAnimatedItem(state: StationDetailsUiState, onClick: () -> Unit, itemScope: LazyItemScope) {
    // The modifier, the presented callback, the flag and the dismiss callback are passed
    // positionally in that order.
    EVChargingGuideCard(
        with(itemScope) {
            Modifier
                .padding(start = 24.dp, top = 36.dp, end = 24.dp, bottom = 24.dp)
                .animateItem()
        },
        {
            // No event is sent while arrival is unknown; true reports ChargingStationOnLocation,
            // false reports ChargingGuideStation, each wrapped as a front page RemoteCharging2
            // event.
            state.hasArrived?.let { arrivedAtStation ->
                val arrivalState = if (arrivedAtStation) ChargingStationOnLocation.INSTANCE else ChargingGuideStation
                EventDispatcher.sendEvent(
                    AnalyticsTracker.Event.frontPage(
                        RemoteCharging2(ChargingGuidePresented(arrivalState))
                    )
                )
            }
        },
        true,
        onClick,
    )
}

/**
 * Adds one row per connector with a divider under each; the arrival flag counts only when
 * state.hasArrived is exactly true.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)
private fun LazyListScope.EVChargerItems(cells: List<EVChargingCell>, state: StationDetailsUiState) {
    // uniqueId keys let Compose keep each row's state when connectors are reordered, inserted or
    // removed.
    items(cells, key = { it.connector.uniqueId }) { cell ->
        EVChargerItem(
            state.hasArrived == true,
            cell.connector.status,
            cell.connector.plug,
            cell.connector.power,
            cell.connector.chargingSpeed,
            cell.connector.price.formatFirstRateAmount(),
            cell.didPress,
            if (cell.isRoaming) null else cell.connector.stationNumber,
            cell.okChargerTitlePrefix,
            cell.evseId,
            cell.titleHighlightSuffix,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
        )
        Divider(
            modifier = Modifier.padding(horizontal = 24.dp),
            color = OKTheme.colors.palette.divider,
            thickness = Dp.Hairline,
        )
    }
}

/**
 * Same rows as EVChargerItems, but the arrival flag is passed in, so each date group and the
 * unrestricted group can share one value.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)
private fun LazyListScope.RestrictedEVChargerItems(cells: List<EVChargingCell>, hasArrived: Boolean) {
    items(cells, key = { it.connector.uniqueId }) { cell ->
        EVChargerItem(
            hasArrived,
            cell.connector.status,
            cell.connector.plug,
            cell.connector.power,
            cell.connector.chargingSpeed,
            cell.connector.price.formatFirstRateAmount(),
            cell.didPress,
            if (cell.isRoaming) null else cell.connector.stationNumber,
            cell.okChargerTitlePrefix,
            cell.evseId,
            cell.titleHighlightSuffix,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 24.dp),
        )
        Divider(
            modifier = Modifier.padding(horizontal = 24.dp),
            color = OKTheme.colors.palette.divider,
            thickness = Dp.Hairline,
        )
    }
}

/**
 * Stacks the generic EV icon with a second layer shifted 36.dp right: either the station's logo
 * resource or a circled brand badge.
 */
@Composable
private fun HeaderIcons(
    @DrawableRes stationIdentifierLogoRes: Int?,
    brandBadge: BrandBadge?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // Only the circled badge uses this; the plain logo gets size and offset without a border.
    val badgeModifier = Modifier
        .size(IconSize)
        .offset(36.dp, 0.dp)
        .border(
            width = IconBorderWidth,
            color = OKTheme.colors.palette.border,
            shape = CircleShape
        )

    Box(modifier = modifier) {
        Image(
            painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_service_ev_extralarge),
            contentDescription = null,
            modifier = Modifier.size(IconSize),
        )

        // A null badge also takes this branch, so it shows the logo resource if one is set.
        if (brandBadge !is ChargeNowBrandBadge && brandBadge !is RestrictedBrandBadge) {
            // Zero is never a valid Android resource id, so ids of 0 or below are skipped along
            // with null.
            if (stationIdentifierLogoRes != null && stationIdentifierLogoRes > 0) {
                Image(
                    painter = painterResource(stationIdentifierLogoRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(IconSize)
                        .offset(36.dp, 0.dp),
                )
            }
        } else {
            // Only ChargeNowBrandBadge and RestrictedBrandBadge reach this branch, so the else arm
            // of the when below is never taken.
            CircledIcon(OKTheme.colors.palette.highlight, badgeModifier) {
                val (imageUrl, text) = when (brandBadge) {
                    is ChargeNowBrandBadge -> brandBadge.imageUrl to brandBadge.text
                    is RestrictedBrandBadge -> brandBadge.logoLink to brandBadge.organizationName
                    else -> throw NoWhenBranchMatchedException()
                }
                // Without an image URL the badge shows its text, for a restricted badge the
                // organization name, inside the highlight circle.
                if (imageUrl == null) {
                    Text(text = text, style = OKTheme.cviTypography.label)
                } else {
                    // Loads the badge image from its URL with the context's shared image loader,
                    // fitted inside the 54.dp circle with 10.dp padding.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(imageUrl)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        imageLoader = context.imageLoader,
                        modifier = Modifier
                            .size(IconSize)
                            .padding(10.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        }
    }
}

/**
 * The default modifier carries the padding, so a caller passing its own modifier loses that
 * padding unless it adds it back.
 */
@Composable
internal fun AccessTypeGroupTitle(
    modifier: Modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        style = OKTheme.cviTypography.heading,
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview_CommonContent_Roaming() {
    // A single connector with a null end time, shown with the QR section.
    Preview_CommonContent(
        isRoaming = true,
        hasArrived = false,
        showQrSection = true,
        restrictions = listOf(null),
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview_CommonContent_RestrictedTemporary() {
    // One hour from now, so the two connectors get distinct end times and appear as two date
    // groups.
    val inOneHour = Calendar.getInstance().apply {
        time = Date()
        add(Calendar.HOUR_OF_DAY, 1)
    }.time

    Preview_CommonContent(
        isRoaming = false,
        hasArrived = true,
        showChargingGuide = false,
        restrictions = listOf(Date(), inOneHour),
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview_CommonContent_Restricted() {
    // One day from now; with the current time and a null entry this yields two date groups plus
    // one unrestricted group, so both group titles appear.
    val tomorrow = Calendar.getInstance().apply {
        time = Date()
        add(Calendar.DAY_OF_YEAR, 1)
    }.time

    Preview_CommonContent(
        isRoaming = false,
        hasArrived = true,
        showChargingGuide = true,
        restrictions = listOf(Date(), tomorrow, null),
    )
}

@Composable
private fun Preview_CommonContent(
    isRoaming: Boolean,
    hasArrived: Boolean,
    showQrSection: Boolean = false,
    showChargingGuide: Boolean = false,
    restrictions: List<Date?>,
) {
    // Fills the global context holders from the preview's context before sample cells and state
    // are built.
    CustomApplication.appContext = LocalContext.current
    ContextProvider.context = LocalContext.current

    // Each entry of restrictions becomes one available connector whose connectorId is its index
    // and whose accessGroupEndTime is that entry.
    val connectors = restrictions.mapIndexed { index, restrictedUntil ->
        EVChargingConnectorCellItemViewModel(
            EVChargingCell(
                isRoaming,
                hasArrived,
                true,
                true,
                false,
                false,
                true,
                "Ladepunkt",
                null,
                null,
                "2,50",
                EVConnector(connectorId = index, accessGroupEndTime = restrictedUntil),
                EVChargingStatus.ConnectorStatus.available,
                true,
                LocationPermission.granted,
                {},
            )
        )
    }.toImmutableList()

    // The filter warning is forced on so every preview also shows the filtered connectors cell.
    CommonContent(
        state = StationDetailsUiState(
            isRoaming,
            hasArrived,
            "Station name",
            "Station address",
            stationConnectors = connectors,
            showChargingGuide = showChargingGuide,
        ),
        showQrSection = showQrSection,
        onDismiss = {},
        onQrClick = {},
        onNfcClick = {},
        onShowRestrictionDialog = {},
        onDismissRestrictionDialog = {},
        onHideRestrictionTooltip = {},
        onLocationMiniMapClick = {},
        onDismissLocationBottomSheet = {},
        onFindWayClick = {},
        isFilterWarningVisible = true,
        hasArrived = true,
        onClickViewAll = {},
        onDismissChargingGuide = {},
        onOpenDebugMenu = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun HeaderIconsPreview() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A restricted badge with no logo link, so the text path of the circled badge is drawn;
        // the second call has no badge and draws the logo resource instead.
        HeaderIcons(dk.brarono.okbilistkit.R.drawable.icon_badge_ok_extralarge, RestrictedBrandBadge("Fra", null))

        HeaderIcons(dk.brarono.okbilistkit.R.drawable.icon_badge_ok_extralarge, null)
    }
}

/** Runs the screen's callback [action]. */
fun invokeCallback(action: () -> Unit): Any = action()
