/*
 * Builds the single point-of-interest card page in pointOfInterestStream from four sources
 * observed under one ObserverKey: card mode, station selection, charging-location selection and
 * route state. Each notification arrives on this component's dispatcher and goes to the matching
 * handleUpdated overload. A station selection replaces the page outright. A charging-location
 * selection starts a coroutine that rebuilds the page from each locations-flow emission. Mode and
 * route updates only copy a page that already exists, and the show actions read that page to start
 * a purchase, a charging dialog, an analytics event or a restriction popover.
 */
package shape.dk.okbil.pages.find.point_of_interest_card

import androidx.compose.runtime.Composable
import constraintlayout.HeaderComposeCompatibility
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingRestrictionDetailsContent
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingRestrictionDetailsViewModel
import app.ui.common.BaseActivity2
import app.action.EventDispatcher
import app.action.MapsElement
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import app.common.ObserverKey
import app.common.StateHolder
import dialogs.DefaultDialog
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent.Mode
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingMapPageComponentProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import evcharging.flow.EVChargingDialogComponent
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import app.location.LocationNavigator
import app.logging2.Logger2
import app.map.ChargingLocationItem
import app.map.IdleState
import app.map.LoadedState
import app.map.LoadingState2
import app.map.LocationRepository
import app.map.PoiState
import app.map.PoiStateHolder
import app.map.PointOfInterestCardComponent
import pointofinterest.PointOfInterestCardModeComponentProtocol
import app.map.PointOfInterestCardPage
import pointofinterest.PointOfInterestCardPageComponentProtocol
import app.map.StationPointOfInterest
import app.station.purchase.StationPurchaseComponent
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Draws the restriction details for the given view model; showVisibility passes it as the header's
 * render lambda.
 */
@Composable
fun renderRestrictionDetails(
    viewModel: EVChargingRestrictionDetailsViewModel,
    headerCompatibility: HeaderComposeCompatibility
) {
    EVChargingRestrictionDetailsContent(viewModel)
}

@Composable
fun renderRestrictionDetailsAlt(
    viewModel: EVChargingRestrictionDetailsViewModel,
    headerCompatibility: HeaderComposeCompatibility
) {
    EVChargingRestrictionDetailsContent(viewModel)
}

class PointOfInterestCardPageComponent(
    pointOfInterestCardModeComponent: PointOfInterestCardModeComponentProtocol,
    pointOfInterestCardRouteComponent: LocationRepository,
    stationMapSelectionStateComponent: OKStationMapSelectionStateComponentProtocol,
    chargingLocationMapSelectionStateComponent: EVChargingLocationMapSelectionStateComponentProtocol,
    private val evChargingFlowCreatorComponent: LocationNavigator,
    private val evChargingMapPageComponent: EVChargingMapPageComponentProtocol,
    private val stationPurchaseFlowCreatorComponent: StationPurchaseComponent,
    val chargingLocComp: EVChargingLocationsComponentProtocol,
) : Component(), PointOfInterestCardPageComponentProtocol {

    /**
     * One key for all four subscriptions and for stopObservingChargingStation, so each source
     * holds at most one registration for this component and re-subscribing replaces it.
     */
    private val observerKey = ObserverKey()
    /**
     * Holds the current card page, and null means no card. Its callbacks are scheduled with this
     * component's async.
     */
    override val pointOfInterestStream: StateHolder<PointOfInterestCardPage?> = StateHolder { async(it) }

    /**
     * The coroutine collecting the selected charging location. It is replaced on each new charging
     * selection and cancelled on unselect.
     */
    private var locationObservationJob: Job? = null

    init {
        // The cast requires the mode component to be a PointOfInterestCardComponent, or
        // construction throws ClassCastException. The same holds for the route component, which
        // must be a PoiStateHolder.
        val physicalComp = pointOfInterestCardModeComponent as PointOfInterestCardComponent
        val modePromise = Promise<Any?, Throwable, Mode>()
        // Registration runs on the mode component's own queue, and notifications come back through
        // modePromise onto this component's dispatcher.
        physicalComp.async {
            physicalComp.addModeObserver(observerKey, modePromise)
        }

        modePromise.onNotification(dispatcher) { mode ->
            handleUpdated(mode)
        }

        // The selection components send their current state on observe, so a selection that
        // already exists fills the card right after construction. The promises carry Any?, so each
        // value is cast to its state type.
        stationMapSelectionStateComponent.observe(observerKey)
            .onNotification(dispatcher) { okStationMapSelectionState ->
                handleUpdated(okStationMapSelectionState as OKStationMapSelectionState)
            }

        chargingLocationMapSelectionStateComponent.observe(observerKey)
            .onNotification(dispatcher) { evChargingLocationMapSelectionState ->
                handleUpdated(evChargingLocationMapSelectionState as EVChargingLocationMapSelectionState)
            }

        (pointOfInterestCardRouteComponent as PoiStateHolder).subscribe(observerKey)
            .onNotification(dispatcher) { poiState ->
                handleUpdated(poiState)
            }
    }

    /**
     * A mode change only updates an existing page; with no page it is dropped. Compact mode is on
     * for every mode except normal.
     */
    private fun handleUpdated(mode: Mode) {
        Logger2.verbose("mode: $mode")

        pointOfInterestStream.value?.let {
            pointOfInterestStream.dispatch(
                it.copy(
                    mode = mode,
                    isCompactModeEnabled = mode != Mode.normal
                )
            )
        }
    }

    /**
     * A station selection always builds a fresh page in normal mode with no distance or eta,
     * discarding any earlier mode and route data. Unselect leaves the current page in place.
     */
    private fun handleUpdated(stationSelectionState: OKStationMapSelectionState) {
        Logger2.debug("stationSelectionState: $stationSelectionState")

        when (stationSelectionState) {
            is OKStationMapSelectionState.selected -> {
                val pointOfInterest = StationPointOfInterest(stationSelectionState.station)
                pointOfInterestStream.dispatch(
                    PointOfInterestCardPage(
                        pointOfInterest = pointOfInterest,
                        distance = null,
                        eta = null,
                        mode = Mode.normal,
                        isCompactModeEnabled = false,
                        showRestriction = false,
                    )
                )
            }

            OKStationMapSelectionState.unselected -> Unit
        }
    }

    /**
     * Selecting a charging location starts observing it. Unselecting stops the station observation
     * and cancels the collecting job, but does not clear the page.
     */
    private fun handleUpdated(chargingLocationSelectionState: EVChargingLocationMapSelectionState) {
        Logger2.debug("chargingLocationSelectionState: $chargingLocationSelectionState")

        when (chargingLocationSelectionState) {
            is EVChargingLocationMapSelectionState.selected -> {
                observeChargingStation(
                    chargingLocationSelectionState.evMarkerItem.id,
                    chargingLocationSelectionState.evMarkerItem.source
                )
            }
            EVChargingLocationMapSelectionState.unselected -> {
                removeChargingStationObserver()
            }
        }
    }

    private fun observeChargingStation(chargingLocation: EVIdentifier, source: EVSource) {
        Logger2.verbose("chargingLocation: $chargingLocation")
        setupEVChargingMapPageComponent(chargingLocation, source)
    }

    private fun removeChargingStationObserver() {
        evChargingMapPageComponent.stopObservingChargingStation(observerKey)
        locationObservationJob?.cancel()
    }

    /**
     * The earlier station observation for this key is stopped first. The old job is captured
     * before the field is replaced, so the new coroutine can cancel and wait for it. This keeps
     * two collections from dispatching pages at once.
     */
    private fun setupEVChargingMapPageComponent(
        chargingLocation: EVIdentifier,
        source: EVSource
    ) {
        evChargingMapPageComponent.stopObservingChargingStation(observerKey)

        val previousJob = locationObservationJob
        locationObservationJob = coroutineScope.launch(Dispatchers.Default) {
            // Stop the previous observation before collecting for the new location
            previousJob?.cancelAndJoin()

            // The new job is stored at once, and collection runs as its child.
            launch(Dispatchers.Default) {
                // Each emission searches the list for a location matching both id and source. For
                // example, with selection A/S1, a list holding only A/S2 gives no match. A null
                // value or an empty list also gives no match, and the page is then cleared to
                // null.
                chargingLocComp.locationFlow.collect {
                    val loc = (it.valueOrNull?.locations ?: emptyList()).firstOrNull {
                        it.locationId == chargingLocation
                                && it.source == source
                    }

                    if (loc != null) {
                        val chargingLocationItem = ChargingLocationItem(loc)
                        val isRestricted = loc.hasAccessRestriction
                        // Copying the current page keeps its mode, and keeps distance and eta only
                        // when that page shows this same charging location.
                        val current = pointOfInterestStream.value
                        // If the page shows location A and A with the same source is selected
                        // again, distance and eta are kept. Selecting B sets both to null until
                        // the next route update.
                        val keepRoute = (current?.pointOfInterest as? ChargingLocationItem)?.chargingLocation
                            ?.let { c -> c.locationId == chargingLocation && c.source == source } == true
                        // With no current page, a new page starts in normal mode. Otherwise the
                        // current mode is kept and compact mode is switched off.
                        val pointOfInterest =
                            current?.copy(
                                pointOfInterest = chargingLocationItem,
                                distance = if (keepRoute) current.distance else null,
                                eta = if (keepRoute) current.eta else null,
                                isCompactModeEnabled = false,
                                showRestriction = isRestricted
                            )
                                ?: PointOfInterestCardPage(
                                    pointOfInterest = chargingLocationItem,
                                    distance = null,
                                    eta = null,
                                    mode = Mode.normal,
                                    isCompactModeEnabled = false,
                                    showRestriction = isRestricted
                                )
                        // A page is dispatched on every emission that matches, even if nothing
                        // changed.
                        pointOfInterestStream.dispatch(pointOfInterest)
                    } else {
                        pointOfInterestStream.dispatch(null)
                    }
                }
            }
        }
    }

    /**
     * Uses markerIndex as the distance and content as the eta source. Updates are ignored while
     * there is no page. IdleState changes nothing. LoadedState replaces only the distance, and
     * LoadingState2 replaces both distance and eta text.
     */
    private fun handleUpdated(routeDetails: PoiState) {
        val distance = routeDetails.markerIndex
        val eta = routeDetails.content
        Logger2.verbose("[Arrival] $routeDetails, distance: $distance, eta: $eta")

        val pointOfInterest = pointOfInterestStream.value ?: return
        when (routeDetails) {
            is IdleState -> Unit
            is LoadedState -> {
                pointOfInterestStream.dispatch(pointOfInterest.copy(distance = distance?.let { ud_2.b(it) }))
            }
            is LoadingState2 -> {
                val metersToMinKm = distance?.let { ud_2.b(it) }
                val text =
                    if (eta != null) {
                        val context = AppContext.context
                        // The eta is read as milliseconds. For example, 3,900,000 ms is 65
                        // minutes, so hours = 1 and minutes = 5, which gives the hours-and-minutes
                        // text with 1 and 5.
                        val time = eta.milliSeconds.toDuration(DurationUnit.MILLISECONDS)
                        val hours = time.toLong(DurationUnit.HOURS)
                        val minutes = time.toLong(DurationUnit.MINUTES) % 60
                        if (hours >= 1L) {
                            context.getString(dk.brarono.cachekit.R.string.hours_minutes_drive, hours, minutes)
                        } else if (time.toLong(DurationUnit.SECONDS) <= 25L) {
                            context.getString(dk.brarono.cachekit.R.string.arrived)
                        } else if (time.toLong(DurationUnit.SECONDS) <= 60L) {
                            context.getString(dk.brarono.cachekit.R.string.minutes_drive_less_than, 1)
                        } else {
                            context.getString(dk.brarono.cachekit.R.string.minutes_drive, minutes)
                        }
                    } else ""

                pointOfInterestStream.dispatch(
                    pointOfInterest.copy(
                        distance = metersToMinKm,
                        eta = text
                    )
                )
            }
        }
    }

    /**
     * Acts on the current page's point of interest. A station starts a purchase request for that
     * station. A charging location is fetched again by id and source, and it is shown in the
     * charging dialog with the page's eta text copied in. A failed fetch runs an empty error
     * handler, so nothing is shown.
     */
    override fun showInformation() {
        val page = pointOfInterestStream.value
        val pointOfInterest = page?.pointOfInterest
        if (page == null || pointOfInterest == null) {
            Logger2.debug("We should have a page at this point")
            return
        }

        when (pointOfInterest) {
            is StationPointOfInterest -> {
                stationPurchaseFlowCreatorComponent.requestPurchase(pointOfInterest.station)
            }
            is ChargingLocationItem -> {
                evChargingMapPageComponent.chargingLocation(pointOfInterest.chargingLocation.locationId, pointOfInterest.chargingLocation.source)
                    .onValue(
                        {
                            // The promise value is untyped, so it is cast. The dialog call below
                            // also requires the flow creator to be an EVChargingDialogComponent.
                            val location = it as EVChargingLocation
                            val chargingLocationModel = location.copy(eta = page.eta)
                            (evChargingFlowCreatorComponent as EVChargingDialogComponent)
                                .presentChargingLocation(chargingLocationModel, null, location.isRoaming)
                        },
                        dispatcher
                    )
                    .onError(
                        { },
                        dispatcher
                    )
            }
        }
    }

    /**
     * Only sends the maps click analytics event, and only when a page exists. Otherwise it just
     * logs.
     */
    override fun showRoute() {
        pointOfInterestStream.value?.let {
            EventDispatcher.sendEvent(AnalyticsTracker.Event.uiClick(MapsElement.INSTANCE))
        } ?: Logger2.verbose("We should have a page at this point")
    }

    /**
     * Opens a popover only for a charging location that has an access restriction and a non-null
     * visibilityComment. Stations and unrestricted locations only log or do nothing.
     */
    override fun showVisibility() {
        val pointOfInterest = pointOfInterestStream.value?.pointOfInterest
        if (pointOfInterest == null) {
            Logger2.debug("We should have a page at this point")
            return
        }

        when (pointOfInterest) {
            is StationPointOfInterest -> {
                Logger2.debug("We should have a page at this point")
            }
            is ChargingLocationItem -> {
                val chargingLocation = pointOfInterest.chargingLocation
                if (chargingLocation.hasAccessRestriction) {
                    chargingLocation.visibilityComment?.let {
                        // The view model pairs the access-requirements title string with the
                        // location's visibility comment. The render lambda draws it only when the
                        // view model is non-null.
                        val header = HeaderComposeCompatibility(
                            EVChargingRestrictionDetailsViewModel(
                                AppContext.context.getString(dk.ok.android.obrono.R.string.access_requirements),
                                it
                            )
                        ) { viewModel, headerCompatibility ->
                            viewModel?.let { renderRestrictionDetails(it, headerCompatibility) }
                        }
                        header.iconRes = dk.brarono.okbilistkit.R.drawable.logo_station_information_cancel
                        header.title = "INFORMATION"
                        // Showing the popover touches the current activity, so it is posted to the
                        // main executor instead of run on this component's queue.
                        ComponentKit.getMainExecutor().execute { updateHeader(header) }
                    }
                }
            }
        }
    }

    companion object {
        /** Shows [header] in a new wrap-height popover over the current activity. */
        @JvmStatic
        fun updateHeader(header: HeaderComposeCompatibility) {
            // Requires a current activity that is a BaseActivity2. A null activity throws at the
            // !!, and another activity type fails the cast. wrapHeight is set before the popover
            // is created from the model.
            val model = AnyNavigationViewModel(DefaultDialog.instance)
            model.wrapHeight.set(true)
            val activity: BaseActivity2 = AppContext.currentActivity.get()!! as BaseActivity2
            OKDaldaTraCreator(activity).createDaldaTra(model).showPopover(header, true)
        }

        /** The stream's callbacks run on this component's queue. */
        @JvmStatic
        fun schedulePointOfInterestStream(component: PointOfInterestCardPageComponent, callback: () -> Unit) {
            component.async(callback)
        }
    }
}
