/*
 * Coordinates the find screen's pager, which holds a map page and a station list page, together
 * with the map filters shown above them. On resume it observes the filters page stream. Each new
 * page rebuilds the filter list and then fetches the station settings, whose result picks the
 * selected filter, pushes it to the map and the filter subscriber stream, and starts observing
 * sorted stations for that filter's facility. Station results go to both the map's station view
 * model and the list view model. User actions (filter presses, the map/list toggle, search, retry,
 * starting parking from the front page) update the observable fields the layouts bind to, and the
 * lifecycle callbacks evict or stop observations and cancel a pending settings fetch.
 */
package shape.dk.okbil.pages.find

import android.content.Intent
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import activityresult.OnActivityResultListener

import app.action.EventDispatcher
import app.action.FindPage
import app.action.MapFilter2

import app.parking4.AppComponentRegistry
import app.factory2.ComponentFactory

import coredi.CoreEntryPoint

import dialogs.DialogButton
import dialogs.MessageDialogViewModel

import dispatchdi.DispatcherEntryPoint

import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.model.AppEVChargingRemoteConfigurationAvailabilityComponent
import dk.brarono.evcharging.remote.model.di.EVRemoteModelEntryPoint
import dk.brarono.evcharging.remote.model.map.EVChargingMapComponentProtocol
import dk.brarono.feature.common.station.search.FindStationSearchActivity
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.location_messages.trigger.LocationMessagesParkingActionInterface
import dk.brarono.okbilistkit.components.models.onboarding.WidgetSelectedLinkTypeObserverComponentInterface
import dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingComponentInterface
import dk.brarono.okbilistkit.components.models.station.FindStationComponentInterface
import dk.brarono.okbilistkit.components.models.station.FindStationMapComponent
import dk.brarono.okbilistkit.components.models.station.FindStationObserverResult
import dk.brarono.okbilistkit.components.pages.find.FindFiltersPage
import dk.brarono.okbilistkit.components.pages.find.FindFiltersPageComponentProtocol
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingMapPageComponentProtocol
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner
import dk.brarono.okbilistkit.entities.find.FindStationSettings
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okbilistkit.entities.parking.parking_areas.ParkingAreaNotSupportedMessage
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import ev.filter.ui.BrameZaViewModel

import viewmodels.SessionViewModel

import app.parking.search.EVSearchViewModel

import filters.FilterItemListener

import app.location.LocationNavigator
import evcharging.flow.EVChargingDialogComponent

import java.io.IOException
import java.lang.ref.WeakReference

import app.location2.SimpleLocation

import locationdi.LocationEntryPoint

import app.logging2.Logger2

import com.google.android.gms.maps.GoogleMap

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

import app.navigation.routing.BottomNavigationDispatcher

import shape.dk.okbil.pages.find.parking.di.ParkingEntryPoint

import app.dialogs.MessageDialogPresenter

import app.bindings.AppContext as ActivityTracker
import app.bindings.DebugFeatureFlags

import shape.dk.okbil.CustomApplication
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import shape.dk.okbil.pages.find.ev_charging.availability_toggle.AvailabilityToggleViewModel
import shape.dk.okbil.pages.find.ev_charging.di.MapFindEntryPoint
import shape.dk.okbil.pages.find.ev_charging.onboarding.EVChargingOnboardingComponent
import shape.dk.okbil.pages.find.parking.search.ParkingAddressSearchActivity
import shape.dk.okbil.pages.find.process_indicator.MapFilterSubscriberComponent
import shape.dk.okbil.pages.find.process_indicator.OnParkingIndicatorShowRoutePressesInterface
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel
import shape.dk.okbil.pages.find.station.StationListViewModel
import shape.dk.okbil.pages.messages.MessageViewModel
import shape.dk.okbil.pages.multipleevstations.MultipleEVStationSelectionComponentProtocol
import shape.dk.okbil.pages.multiplestations.MultipleStationSelectionComponentProtocol

import app.common.ObserverKey
import app.ui.common.BaseActivity2
import dk.brarono.okbilistkit.entities.messages.Message
import observers.observe

@StabilityInferred(parameters = 0)
class FindViewModelPager(
    private val rennoFenChargingMapViewModel: SessionViewModel,
    private val stationInformationTransitioner: StationInformationTransitioner,
    private val multipleStationSelectionComponent: MultipleStationSelectionComponentProtocol,
    private val multipleEVStationSelectionComponent: MultipleEVStationSelectionComponentProtocol,
    private val evChargingMapComponent: EVChargingMapComponentProtocol,
    private val roamingFeatureAvailability: DebugFeatureFlags,
    val brameZaViewModel: BrameZaViewModel,
    private val evSearchViewModel: EVSearchViewModel
) : FilterItemListener, MapViewModel.TryAgainClickedListener,
    LocationMessagesParkingActionInterface, MapFragmentGotten, LifecycleObserver {

    private val parkingOnboardingComponent: ParkingOnboardingComponentInterface =
        ParkingEntryPoint.entry.parkingOnboardingComponent()

    /**
     * The registry value is cast, so the component registered there must implement
     * EVChargingOnboardingComponent or construction throws.
     */
    private val evChargingOnboardingComponent: EVChargingOnboardingComponent =
        AppComponentRegistry.lazyEvChargingOnboarding.value as EVChargingOnboardingComponent

    val findStationComponent: FindStationComponentInterface =
        AppComponentRegistry.instance.appState.findStationComponent.value

    private val parkingMapPageComponent: ParkingMapPageComponentProtocol =
        AppComponentRegistry.createParkingMapPageComponent()

    private val filtersPageComponent: FindFiltersPageComponentProtocol =
        AppComponentRegistry.lazyFindFilters.value as FindFiltersPageComponentProtocol

    /**
     * Although typed as LocationNavigator, this instance is also cast to EVChargingDialogComponent
     * when the process indicator is built, so the registry's object must implement both.
     */
    private val evChargingFlowCreatorComponent: LocationNavigator =
        AppComponentRegistry.getLocationNavigator()

    /**
     * Every setMapFilter call dispatches the new filter on this component's filterStream, and the
     * same instance is handed to the process indicator.
     */
    val mapFilterSubscriberComponent = MapFilterSubscriberComponent()

    /**
     * Holds the in-flight settings fetch so onDestroy can cancel it. It is cleared as soon as a
     * settings value arrives.
     */
    private var stationSettingsPromise: Promise<FindStationSettings, IOException, Any?>? = null

    /**
     * This is built before mapViewModel, so it cannot receive the map view model directly. The
     * route callback reads mapViewModel only when pressed, by which point construction has
     * finished.
     */
    val processIndicatorContainerViewModel: ProcessIndicatorContainerViewModel =
        ProcessIndicatorContainerViewModel(
            WeakReference(stationInformationTransitioner),
            object : OnParkingIndicatorShowRoutePressesInterface {
                override fun onClick(vehicleLocation: VehicleLocationPoint) {
                    mapViewModel.mapParkingViewModel.showRouteTo(vehicleLocation)
                }
            },
            (evChargingFlowCreatorComponent as EVChargingDialogComponent)::presentChargingLocationId,
            mapFilterSubscriberComponent
        )

    private val stationListViewModel: StationListViewModel =
        StationListViewModel(stationInformationTransitioner, this)

    /**
     * Kotlin initializes properties in declaration order, so processIndicatorContainerViewModel
     * must stay above this declaration, because it is passed in here.
     */
    val mapViewModel: MapViewModel =
        MapViewModel(
            rennoFenChargingMapViewModel,
            this,
            AppComponentRegistry.instance.appState.createMapRouteComponent(),
            FindStationMapComponent(
                CoreEntryPoint.entrypoint.locationComponent(),
                CoreEntryPoint.entrypoint.locationPermissionComponent(),
                CoreEntryPoint.entrypoint.appConfigurationModule()
            ),
            AppComponentRegistry.instance.appState.getGPSComponent(),
            processIndicatorContainerViewModel,
            LocationEntryPoint.entrypoint.locationRepository(),
            multipleStationSelectionComponent,
            multipleEVStationSelectionComponent,
            roamingFeatureAvailability,
            CoreEntryPoint.entrypoint.applicationScope(),
            MapFindEntryPoint.entrypoint.viewModel(),
            AvailabilityToggleViewModel(
                EVRemoteModelEntryPoint.entrypoint.getEVChargingFilterLocationsComponent(),
                roamingFeatureAvailability
            ),
            MapFindEntryPoint.entrypoint.emptyMapDialogViewModel(),
            MapFindEntryPoint.entrypoint.emptyMapDialogExternalVisibilityController(),
            evSearchViewModel,
            AppEVChargingRemoteConfigurationAvailabilityComponent(roamingFeatureAvailability),
            DispatcherEntryPoint.entrypoint.dispatcherProvider(),
            CoreEntryPoint.entrypoint.findMapServices(),
            MapFindEntryPoint.entrypoint.restrictedLocationsLogosRepo(),
            MapFindEntryPoint.entrypoint.evMarkerComponent(),
            AppComponentRegistry.instance.evCharging
        )

    /**
     * The list order is the page order. Index 0 is the map and index 1 is the list, matching the
     * ordinals of PagerItem.MAP and PagerItem.STATIONS that pagerItem holds.
     */
    val items: List<Any> =
        listOf(mapViewModel, stationListViewModel)

    // Bind each page to its layout
    val itemView: OnItemBind<Any> =
        OnItemBind { itemBinding, position, item -> bindItemView(itemBinding, position, item) }

    /**
     * This stays null until settings or a filter press set it. While it is null, evaluateMapMode,
     * reloadStations and didReloadSortedStations do nothing.
     */
    val selectedFilter = ObservableField<MapFilter>()

    /**
     * This stays null until the first filters page is configured, and allows returns false for
     * every filter until then.
     */
    var availableFilters =
        ObservableField<List<MapFilter>>()

    /**
     * True while the map page is shown, meaning the next toggle press switches to the list.
     * Pressing the EV charging or parking filter forces it back to true.
     */
    private var toggle = true

    /**
     * The last filters page applied. setFiltersPage compares against it to skip pages it has
     * already seen.
     */
    private var filtersPage: FindFiltersPage? = null

    /**
     * Holds a PagerItem ordinal rather than the enum itself.
     */
    var pagerItem: ObservableField<Int> = ObservableField<Int>()

    var swipeable: ObservableField<Boolean> = ObservableField<Boolean>()

    private val interceptTouch = ObservableField<Boolean>(false)

    /**
     * The same key is used by onResume to look up the filters stream and by onPause to evict it.
     */
    private val filtersObserverKey: ObserverKey = ObserverKey()

    /**
     * Reused on every reloadStations call, and onDestroy stops the observation with it.
     */
    private val sortedStationsObserverKey: ObserverKey = ObserverKey()

    private val widgetSelectedFilterObserverKey: ObserverKey = ObserverKey()

    private val widgetSelectedLinkObserverKey: ObserverKey = ObserverKey()

    /**
     * Starts false and is set true once settings have loaded, through
     * showOrHideLoadingOverlay(true).
     */
    val showContent: ObservableBoolean = ObservableBoolean(false)

    val isDemoMode: ObservableBoolean = ObservableBoolean(false)

    /**
     * The icon shows the page the toggle switches to: the list icon while the map is visible, and
     * the map icon while the list is visible.
     */
    val toggleImage: ObservableInt =
        ObservableInt(R.drawable.icon_navbar_listview)

    /**
     * This value is read into the parking filter's hasBadge only when the filter list is built.
     * Later changes update this field but do not rebuild that filter.
     */
    val showParkingFilterNewBadge = ObservableBoolean(false)

    val selectAllFilters = ObservableBoolean(false)

    val showOnboardingTriangle = ObservableBoolean(false)

    private val widgetSelectedLinkTypeObserverComponent: WidgetSelectedLinkTypeObserverComponentInterface =
        AppComponentRegistry.lazyWidgetLinkObserver.value as WidgetSelectedLinkTypeObserverComponentInterface

    /**
     * Initializer blocks run after the property initializers above them. For that reason
     * widgetSelectedLinkTypeObserverComponent, declared just above, is already set when
     * observeWidgetSelectedFilter uses it. A null demo-mode value leaves isDemoMode unchanged.
     */
    init {
        CoreEntryPoint.entrypoint
            .demoModeStatus()
            .isDemoModeEnabled()
            .onMainValue { value ->
                if (value != null) {
                    isDemoMode.set(value)
                }
            }
        initializeViewPager()
        setParkingMessageDelegate(this)
        observeWidgetSelectedFilter()
    }

    /**
     * The getter builds a new lambda on each access. The lambda returns true when any available
     * filter equals the argument under MapFilter's equals, and false when the list has not been
     * built yet or has no match.
     */
    private val allows: (filter: MapFilter?) -> Boolean
        get() = allows@{ filter: MapFilter? ->
            val filters: List<MapFilter>? = availableFilters.get()
            if (filters == null) return@allows false
            for (mapFilter in filters) {
                Logger2.info("[Filters] mapFilter=$mapFilter= // filter=$filter")
                if (mapFilter == filter) {
                    return@allows true
                }
            }
            return@allows false
        }

    /**
     * A freshly created parking filter is pushed to the selected field, the map and the station
     * component. isSelected is not changed on any filter in availableFilters.
     */
    private fun applyParkingFilter() {
        val parking = MapFilter.parking()
        setMapFilter(parking)
        mapViewModel.setMapFilterType(parking)
        findStationComponent.setMapFilterTo(parking)
    }

    /**
     * One filter is built per station facility, in page order. Parking is inserted if the page
     * allows it, and EV charging is always inserted. Setting availableFilters before
     * reloadSettings is required, because the settings handler checks allows against this list.
     */
    private fun configureAvailableFilters(findFiltersPage: FindFiltersPage) {
        val mapFilters = mutableListOf<MapFilter>()

        Logger2.info("[Filters] filtersPage: $findFiltersPage")
        for (stationFacility in findFiltersPage.stationFacilities) {
            mapFilters.add(MapFilter.fromStationFacility(stationFacility))
        }

        if (findFiltersPage.allowsParking) {
            val parking = MapFilter.parking(
                hasBadge = showParkingFilterNewBadge.get()
            )
            // Parking goes second or third. With [A] the list becomes [A, P]. With [A, B] it
            // becomes [A, P, B]. With [A, B, C] it becomes [A, B, P, C].
            if (mapFilters.size < 2) {
                mapFilters.add(parking)
            } else if (mapFilters.size == 2) {
                mapFilters.add(1, parking)
            } else {
                mapFilters.add(2, parking)
            }
        }

        Logger2.info("[Filters] allowsEVCharging")
        val charging = MapFilter.evCharging()

        // EV charging goes third or fourth. Continuing the examples: [A, P] becomes [A, P, E], [A,
        // P, B] becomes [A, P, E, B], and [A, B, P, C] becomes [A, B, P, E, C]. Without parking,
        // [A, B] becomes [A, B, E].
        if (mapFilters.size < 3) {
            mapFilters.add(charging)
        } else if (mapFilters.size == 3) {
            mapFilters.add(2, charging)
        } else {
            mapFilters.add(3, charging)
        }

        Logger2.info("[Filters] end filters=$mapFilters")

        availableFilters.set(mapFilters)

        reloadSettings()
    }

    /**
     * A failed station load puts both pages into their error state.
     */
    private fun didFailToReloadStations(error: Exception) {
        mapViewModel.mapStationViewModel.errorLoadingStations(error)
        stationListViewModel.errorLoadingStations(error)
    }

    private fun didReloadSettings() {
        showOrHideLoadingOverlay(true)
        evaluateMapMode()
    }

    /**
     * With no selected filter, neither page is updated. A stations filter passes its own facility,
     * which may be null, to the map. Results reaching here under any other filter are drawn as
     * fuel stations.
     */
    private fun didReloadSortedStations(sortedStations: List<StationProtocol>) {
        val filter: MapFilter = selectedFilter.get() ?: return
        if (filter is MapFilter.stations) {
            mapViewModel.mapStationViewModel.setStations(
                sortedStations, filter.facility
            )
        } else {
            // Other filters fall back to fuel stations
            mapViewModel.mapStationViewModel.setStations(
                sortedStations, StationFacility.fuel
            )
        }
        stationListViewModel.setStations(sortedStations)
    }

    /**
     * A result that is neither success nor error is ignored.
     */
    private fun didReloadStationsNotification(
        result: FindStationObserverResult
    ) {
        if (result is FindStationObserverResult.success) {
            didReloadSortedStations(result.stations)
        }
        if (result is FindStationObserverResult.error) {
            didFailToReloadStations(result.error)
        }
    }

    /**
     * Pushes the current selection to the map. It does nothing when no filter is selected.
     */
    private fun evaluateMapMode() =
        selectedFilter.get()?.let {
            mapViewModel.setMapFilterType(it)
        }

    /**
     * If the shared stations value is non-empty, EV charging is preferred over the saved settings
     * filter. Both candidates start unselected. Note that apply mutates the settings' own filter
     * object.
     */
    private fun handleFindStationsSettingsValue(
        settings: FindStationSettings
    ) {
        stationSettingsPromise = null

        val newFilter: MapFilter = if (rennoFenChargingMapViewModel.stations.value.isNotEmpty())
            MapFilter.evCharging(
                isSelected = false
            )
        else
            settings.mapFilter.apply {
                isSelected = false
            }

        Logger2.info("[Filters] newFilter =| $newFilter")

        // When the candidate is allowed, the matching instance in availableFilters becomes
        // selectedFilter, not newFilter itself. If several listed filters are equal, each one is
        // marked selected and the last one wins.
        if (allows(newFilter)) {

            Logger2.info("[Filters] allows(newFilter)")
            newFilter.isSelected = true

            availableFilters.get()?.forEach { filter ->
                if (filter == newFilter) {
                    Logger2.info("[Filters] allows(newFilter) set selectedFilter = $filter")
                    filter.isSelected = true
                    setMapFilter(filter)
                }
            }
        } else {
            Logger2.info("[Filters] ELSE")
            // Fall back to the first available filter
            availableFilters.get()?.let {
                if (it.isNotEmpty()) {
                    it.first().isSelected = true
                    Logger2.info("[Filters] ELSE set selectedFilter = ${it.first()}")
                    setMapFilter(it.first())
                }
            }
        }

        // The overlay is hidden and the map mode applied before stations are requested for the new
        // selection.
        didReloadSettings()
        reloadStations()
    }

    /**
     * Filter pages reach setFiltersPage through here, both from onResume and from the companion's
     * onFiltersPageReceived.
     */
    private fun handleObserveFiltersNotification(
        filtersPage: FindFiltersPage
    ) {
        Logger2.debug(filtersPage.toString())
        setFiltersPage(filtersPage)
    }

    private fun indicateParkingActivation() =
        mapViewModel.mapParkingViewModel.setUserActivateStartParkingFromFrontPage(
            true
        )

    /**
     * These defaults match the initial toggleImage, which is the list icon shown while the map
     * page is visible.
     */
    private fun initializeViewPager() {
        pagerItem.set(PagerItem.MAP.ordinal)
        swipeable.set(false)
        toggle = true
    }

    /**
     * The widget's filter goes through the companion's onWidgetSelectedFilter, which also reloads
     * stations.
     */
    private fun observeWidgetSelectedFilter() {
        widgetSelectedLinkTypeObserverComponent.observeWidgetSelectedFilter(widgetSelectedFilterObserverKey)
            .onMainNotification { notification ->
                // The widget's filter comes as the promise's notification.
                onWidgetSelectedFilter(this@FindViewModelPager, notification as MapFilter)
            }
    }

    /**
     * getDouble returns 0.0 for a missing key, so the caller checks for both keys before calling
     * this.
     */
    private fun onAddressClick(data: Intent) = data.extras?.let { extras ->
        val latitude = extras.getDouble("latitude")
        val longitude = extras.getDouble("longitude")
        val location = SimpleLocation(latitude, longitude)
        mapViewModel.mapParkingViewModel.onAddressClick(location)
    }

    /**
     * A missing extras bundle or a null id leaves the map unchanged.
     */
    private fun onAreaClick(data: Intent) =
        data.getExtras()?.getString("id")?.let { areaId ->
            mapViewModel.mapParkingViewModel.onAreaClick(areaId)
        }

    /**
     * An area id takes precedence over coordinates. Null data, or data carrying neither, does
     * nothing.
     */
    private fun onSearchActivityResult(data: Intent?) {
        if (data != null) {
            if (data.hasExtra("id")) {
                onAreaClick(data)
                return
            }

            if (data.hasExtra("latitude") && data.hasExtra("longitude")) {
                onAddressClick(data)
                return
            }
        }
    }

    /**
     * If the component returns no promise, nothing is stored and no settings are handled. A
     * returned value is processed on the main thread.
     */
    private fun reloadSettings() {
        val promise = findStationComponent.findStationSettings()
        stationSettingsPromise = promise
        promise?.onMainValue { value: FindStationSettings ->
            handleFindStationsSettingsValue(value)
        }
    }

    /**
     * Only a stations filter with a non-null facility starts an observation. The other-facilities
     * list collects every station filter's facility, including the selected one. For example, with
     * [fuel, P, E, X] and fuel selected, facility is fuel and otherFacilities is [fuel, X].
     */
    private fun reloadStations() {
        val filter = selectedFilter.get()
        if (filter != null) {
            if (filter !is MapFilter.stations) return
            val facility = filter.facility ?: return

            val otherFacilities = mutableListOf<StationFacility>()

            val filterList = availableFilters.get() ?: return
            filterList.forEach { mapFilter ->
                val mapFacility = (mapFilter as? MapFilter.stations)?.facility
                if (mapFacility != null) {
                    otherFacilities.add(mapFacility)
                }
            }

            // Results come back on the main thread and are cast to FindStationObserverResult
            // before being split into success or error.
            findStationComponent.observeStations(
                sortedStationsObserverKey,
                facility,
                otherFacilities
            ).onMainNotification { result ->
                didReloadStationsNotification(result as FindStationObserverResult)
            }
        }
    }

    private fun resetMapForParking() {
        mapViewModel.mapInteractionStateMachine.resetMap()
    }

    /**
     * Switches the bottom navigation to the Find tab through the dispatcher held in the registry.
     */
    private fun selectParkingTab() =
        (AppComponentRegistry.lazyFlowCreator.value as BottomNavigationDispatcher).selectTab(
            BottomNavigationMenuItem.Find
        )

    private fun setFiltersPage(value: FindFiltersPage) {
        // The field starts empty, so the first page delivered builds the filters. A page equal to
        // the current one is ignored, so a resume that re-delivers it does not rebuild the filters
        // or reload settings.
        if (filtersPage == value) {
            return
        }
        filtersPage = value
        configureAvailableFilters(value)
    }

    /**
     * Only the selected field and the subscriber stream are updated here. Callers must also update
     * the map and the station component where needed.
     */
    private fun setMapFilter(filter: MapFilter) {
        selectedFilter.set(filter)
        mapFilterSubscriberComponent.filterStream.dispatch(filter)
    }

    /**
     * Tells the parking map page whether it has appeared or disappeared, which depends on whether
     * parking is the active filter.
     */
    private fun setParkingFilterSelected(selected: Boolean) {
        if (selected) {
            parkingMapPageComponent.parkingMapDidAppear()
        } else {
            parkingMapPageComponent.parkingMapDidDisappear()
        }
    }

    /**
     * Registered with this pager in init. The parking map page's not-supported messages and badge
     * updates then come back through the overrides below.
     */
    private fun setParkingMessageDelegate(delegate: LocationMessagesParkingActionInterface) {
        parkingMapPageComponent.setActionDelegate(delegate)
    }

    private fun showOrHideLoadingOverlay(showContent: Boolean) {
        this.showContent.set(showContent)
    }

    /**
     * Shows the onboarding message as a popover on the current activity. This happens only when
     * the component delivers a value, which arrives on the main thread.
     */
    private fun showParkingOnboardingIfNecessary() =
        parkingOnboardingComponent.showOnboardingIfNecessary().onMainValue { message ->
            OKDaldaTraCreator(ActivityTracker.currentActivity.get()!! as BaseActivity2).createDaldaTra()
                .showPopover(MessageViewModel(message as Message), true)
        }

    /**
     * A marketed price is passed only for the ParkingAreaPrice.price case. Any other price passes
     * null.
     */
    private fun trackParkingLocationSelection(price: ParkingAreaPrice) {
        val totalPrice =
            (price as? ParkingAreaPrice.price)?.marketedPrice
        EventDispatcher.showScreen(AnalyticsTracker.Screen.parkingSetup)
        CoreEntryPoint.entrypoint.parkingTrackingProvider()
            .trackParkingLocationSelection(totalPrice)
    }

    override fun fragmentGotten(fragment: OkSupportMapFragment) {
        mapViewModel.fragmentGotten(fragment)
    }

    override fun mapGotten(googleMap: GoogleMap) {
        mapViewModel.mapGotten(googleMap)
    }

    /**
     * Stops the sorted-stations observation and cancels any pending settings fetch. The field is
     * cleared before cancelling, so the promise is not left referenced.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        findStationComponent.stopObserveStations(sortedStationsObserverKey)

        val promise = stationSettingsPromise
        stationSettingsPromise = null
        promise?.cancel()
    }

    fun onEVOnboardingClicked(view: View) {
        evChargingOnboardingComponent.showOnboarding()
    }

    /**
     * The when covers the three MapFilter kinds and maps each to its analytics label. Selecting a
     * stations filter does not change the page, so a visible list stays visible.
     */
    override fun onFilterItemPressed(item: MapFilter) {
        val stringValue = when (item) {
            is MapFilter.stations -> "stations"
            is MapFilter.evCharging -> "ev_charging"
            is MapFilter.parking -> "parking"
        }

        EventDispatcher.sendEvent(AnalyticsTracker.Event.uiClick(MapFilter2(stringValue)))
        Logger2.info("[Filters] item = $item")
        EventDispatcher.sendEvent(AnalyticsTracker.Event.checkoutSource(FindPage.INSTANCE))
        setMapFilter(item)
        findStationComponent.setMapFilterTo(item)
        // EV charging and parking always force the map page and reset the toggle and its icon.
        // Only parking notifies that the parking map appeared. The other filters report it as
        // disappeared.
        if (item is MapFilter.evCharging) {
            pagerItem.set(PagerItem.MAP.ordinal)
            toggle = true
            toggleImage.set(R.drawable.icon_navbar_listview)
            evaluateMapMode()
            setParkingFilterSelected(false)
        } else if (item is MapFilter.parking) {
            pagerItem.set(PagerItem.MAP.ordinal)
            toggle = true
            toggleImage.set(R.drawable.icon_navbar_listview)
            evaluateMapMode()
            setParkingFilterSelected(true)
            showParkingOnboardingIfNecessary()
        } else {
            reloadStations()
            evaluateMapMode()
            setParkingFilterSelected(false)
        }
    }

    override fun onGoogleMapsDestroyView() {
        mapViewModel.onGoogleMapsDestroyView()
    }

    /**
     * Evicting the key means filter pages delivered while paused are not handled. onResume looks
     * the stream up again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        filtersPageComponent.stream.evict(
            filtersObserverKey
        )
        mapViewModel.onPause()
    }

    /**
     * The lookup may deliver the current page again, and setFiltersPage ignores a page equal to
     * the last one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger2.info("[Filters]")
        filtersPageComponent.stream.lookupPromise(filtersObserverKey)
            .onMainNotification { page ->
                handleObserveFiltersNotification(page)
            }
        mapViewModel.onResume()
    }

    /**
     * Nothing happens when there is no current activity. A new listener key is created on every
     * click. Non-parking filters open station search with request code 1, and no result listener
     * is added for it here.
     */
    fun onSearchClicked(view: View) {
        val currentActivity =
            CustomApplication.currentActivityRef.get() as BaseActivity? ?: return
        val observerKey = ObserverKey()
        if (selectedFilter.get() is MapFilter.parking) {
            currentActivity.addOnActivityResultListener(observerKey,
                object : OnActivityResultListener {

                    override fun onActivityResult(
                        requestCode: Int,
                        resultCode: Int,
                        data: Intent?
                    ) {
                        // Matches the request code of the parking search below
                        if (requestCode == 1337) {
                            onSearchActivityResult(data)
                        }
                    }

                }
            )
            currentActivity.goToActivity(
                ParkingAddressSearchActivity.getIntentContext(view.context),
                R.anim.slide_up,
                R.anim.stay,
                1337
            )
        } else {
            currentActivity.goToActivity(
                Intent(view.context, FindStationSearchActivity::class.java),
                R.anim.slide_up,
                R.anim.stay,
                1
            )
        }
    }

    /**
     * For example, with toggle true the pager moves to index 1 (STATIONS), shows the map icon,
     * records the list visit, and toggle becomes false. The next press reverses all of this.
     */
    fun onToggleClicked(view: View) {
        if (toggle) {
            pagerItem.set(PagerItem.STATIONS.ordinal)
            toggleImage.set(R.drawable.icon_map)
            stationListViewModel.trackScreenVisit()
        } else {
            pagerItem.set(PagerItem.MAP.ordinal)
            toggleImage.set(R.drawable.icon_navbar_listview)
            mapViewModel.trackScreenVisit()
        }
        toggle = !toggle
    }

    /**
     * The dialog is shown on the main executor, because this callback may arrive off the UI
     * thread.
     */
    override fun presentParkingAreaNotSupportedMessage(message: ParkingAreaNotSupportedMessage) {
        ComponentKit.getMainExecutor().execute { showParkingAreaNotSupported(message) }
    }

    /**
     * ObservableField.set notifies only when the value changes, so notifyChange forces observers
     * to update even when the same value is set again.
     */
    fun setInterceptTouch(interceptTouch: Boolean) {
        this.interceptTouch.set(interceptTouch)
        this.interceptTouch.notifyChange()
    }

    /**
     * The badge field is updated on the main executor. Only the next filter list built picks up
     * the new value.
     */
    override fun showParkingFilterNewBadge(show: Boolean) {
        ComponentKit.getMainExecutor().execute {
            showParkingFilterNewBadge.set(show)
        }
    }

    fun trackScreen() {
        EventDispatcher.showScreen(AnalyticsTracker.Screen.findStationMap)
    }

    /**
     * Both pages enter their loading state before the retry starts. A null or other listener type
     * only shows loading and starts no retry.
     */
    override fun tryAgainClicked(listenerType: MapViewModel.TryAgainClickedListenerType?) {
        mapViewModel.mapStateDelegate.viewState.set(MapViewModel.State.LOADING)

        stationListViewModel.startLoading()
        when (listenerType) {
            MapViewModel.TryAgainClickedListenerType.stations ->
                findStationComponent.retryStationsAfterError()
            MapViewModel.TryAgainClickedListenerType.parking ->
                parkingMapPageComponent.retryParkingAreasAfterError()
            else -> {}
        }
    }

    /**
     * The order matters: analytics, then switching to the Find tab, then selecting parking, then
     * resetting the map, and only then flagging that parking was started from the front page.
     */
    fun userActivateStartParkingFromFrontPage(
        parkingAreaPrice: ParkingAreaPrice
    ) {
        EventDispatcher.sendEvent(AnalyticsTracker.Event.parkingFlowStartedFromFrontPage)
        trackParkingLocationSelection(parkingAreaPrice)
        selectParkingTab()
        applyParkingFilter()
        resetMapForParking()
        indicateParkingActivation()
    }

    /**
     * MAP has ordinal 0 and STATIONS has ordinal 1, matching the positions in items.
     */
    enum class PagerItem {
        MAP,
        STATIONS;
    }

    companion object {
        /**
         * The parking-area-not-supported dialog for [message], with one OK button that dismisses
         * it; run on the main executor.
         */
        @JvmStatic
        fun showParkingAreaNotSupported(message: ParkingAreaNotSupportedMessage) {
            val activity = ActivityTracker.currentActivity.get()!!
            val presenter = MessageDialogPresenter(activity as BaseActivity2, ComponentFactory.tokenStore.sessionService)
            val okButton = DialogButton(
                ActivityTracker.context,
                { presenter.dismiss() },
                CustomApplication.appContext.getString(R.string.ok),
                false
            )
            // An ArrayList subclass whose initializer adds the single OK button.
            val buttonViewModels = object : ArrayList<DialogButton>() {
                init {
                    add(okButton)
                }
            }
            presenter.showMessageDialogWithActions(
                MessageDialogViewModel(
                    ActivityTracker.context,
                    buttonViewModels,
                    null,
                    false,
                    R.drawable.parkering_ikke_tilgaengelig_zone,
                    message.title,
                    message.body,
                    true,
                    true
                ),
                false,
                null
            )
        }

        /** FindPagerDispatcher 0: the observed filters page. */
        @JvmStatic
        fun onFiltersPageReceived(pager: FindViewModelPager, filtersPage: FindFiltersPage) {
            pager.handleObserveFiltersNotification(filtersPage)
        }

        /** FindPagerDispatcher 1: the observed stations. */
        @JvmStatic
        fun onStationsReloaded(pager: FindViewModelPager, result: FindStationObserverResult) {
            pager.didReloadStationsNotification(result)
        }

        /** FindPagerDispatcher's other kinds: the filter the widget selected. */
        @JvmStatic
        fun onWidgetSelectedFilter(pager: FindViewModelPager, mapFilter: MapFilter) {
            // Unlike a user's press, this sends no analytics and changes neither the page nor the
            // parking appeared/disappeared state.
            mapFilter.isSelected = true
            pager.setMapFilter(mapFilter)
            pager.mapViewModel.setMapFilterType(mapFilter)
            pager.findStationComponent.setMapFilterTo(mapFilter)
            // The stations are observed again for the filter, as when the user presses it.
            pager.reloadStations()
        }

        // Bind each page to its layout
        @JvmStatic
        fun bindItemView(itemBinding: ItemBinding<*>, position: Int, item: Any?) {
            // An item of any other type leaves the binding unset.
            when (item) {
                is MapViewModel -> itemBinding.set(5, ObroNoR.layout.view_page_find_map)
                is StationListViewModel -> itemBinding.set(5, ObroNoR.layout.item_list_station)
            }
        }
    }
}
