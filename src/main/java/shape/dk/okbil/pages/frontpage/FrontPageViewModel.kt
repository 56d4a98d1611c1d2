/*
 * Builds the front page's UI state from several flows and routes the page's user actions to
 * purchase and charging flows, onboarding flows, dialogs, caches and the find page. The init block
 * starts coroutines in viewModelScope. One combines nearby services, settings, location permission
 * and the wash label into the module list. The others fold in home charger pricing, the For you
 * messages, the micro onboarding state and the what's new sheet. Each coroutine writes a copy of
 * the single _uiState value, so it replaces only its own fields. Settings changes go through
 * updateSettings: the cache feeds settingsFlow, which feeds the combines again. setMainPager must
 * be called before map and parking actions take effect.
 */
package shape.dk.okbil.pages.frontpage

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker as RennoFenAnalyticsTrackerProtocol
import app.action.EventDispatcher
import app.charging2.RennoFenFlowFactory
import app.evcharging.onboarding.SheetContract
import app.adapters.PricingRepository
import app.adapters.PricingSuspendLambda
import app.bindingadapters.showOverviewDialog
import app.bindingadapters.showProgressDialog
import app.bindingadapters.showStartChargeDialog
import app.charging.schedule.ScheduleDialogLauncher
import app.charging2.HomeChargingRepository
import app.flow.FuelMicroOnboarding
import app.flow.LocationSelected
import app.flow.ParkingMicroOnboarding
import app.flow.ProductCancelledEvent
import app.flow.RemoteStationSelected
import app.flow.RequestLocationPermission
import app.flow.SeeMore
import app.flow.EvMicroOnboarding
import app.flow.LocationPermissionBase
import app.flow.PermissionRequest
import app.flow.SortArrivalModules
import app.flow.StartWashFlow
import app.flow.WashMicroOnboarding
import actions.LocationRestricted
import actions.ShowStationInfo
import android.content.Context
import app.galvezo.RennoFenChargingFlowDialog
import app.location.LocationNavigator
import app.permission.DieselItem
import app.permission.EvItem
import app.permission.FuelItem
import app.permission.ParkingItem
import app.permission.PermissionItem
import app.permission.WashItem
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okbilistkit.entities.find.MapFilter
import evcharging.flow.EVChargingDialogComponent
import app.navigation.routing.BottomNavigationDispatcher
import app.station.purchase.StationPurchaseComponent
import dagger.Lazy
import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.evcharging.remote.entities.EVChargingStation
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol
import dk.brarono.feature.common.frontpage.FrontPageSettings
import dk.brarono.frontpage.core.actions.ModuleActions
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoComponentInterface
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import dk.brarono.parkingkit.components.price.ParkingAreaPriceComponentProtocol
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.bindings.AppContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import shape.dk.okbil.pages.find.FindViewModelPager
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState
import shape.dk.okbil.pages.frontpage.foryou.ForYouFrontPageComponent
import shape.dk.okbil.pages.frontpage.foryou.ForYouMessage
import shape.dk.okbil.pages.frontpage.nearby_services.FrontPageNearbyServices
import shape.dk.okbil.pages.frontpage.nearby_services.FrontPageNearbyServicesComponent
import shape.dk.okbil.pages.frontpage.nearby_services.filterNotInActiveState
import shape.dk.okbil.pages.frontpage.nearby_services.mapToModules
import shape.dk.okbil.pages.frontpage.nearby_services.sorted
import shape.dk.okbil.pages.frontpage.permissions.FrontPageLocationPermissionRequestVM
import shape.dk.okbil.pages.frontpage.wash.FrontPageWashComponent
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBannerTriggerComponent
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBottomSheetState
import shape.dk.okbil.pages.microonboarding.domain.MicroOnboardingGuideVisibilityCache

/**
 * The live front page of the main graph: the nearby services as modules in the user's sorting,
 * the running transactions, the "For you" messages, the micro onboarding cards and the what's new
 * sheet. The main view model owns it and hands it the find page's pager.
 */
class FrontPageViewModel(
    private val stationPurchaseFlowCreatorComponent: StationPurchaseComponent,
    private val evChargingComponent: EVChargingComponentProtocol,
    private val nearbyServicesComponent: FrontPageNearbyServicesComponent,
    private val activeTransactionStateProvider: Lazy<ActiveTransactionPanelState>,
    private val activeTransactionActionsProvider: Lazy<ActiveTransactionPanelActions>,
    private val evChargingFlowCreatorComponent: LocationNavigator,
    private val rennoFenChargingComponent: RennoFenFlowFactory,
    private val rennoFenAnalyticsTracker: RennoFenAnalyticsTrackerProtocol,
    private val frontPageSettingsCache: OKCacheProtocol<FrontPageSettings>,
    private val parkingAreaPriceComponent: ParkingAreaPriceComponentProtocol,
    private val tabBarController: BottomNavigationDispatcher,
    private val forYouFrontPageComponent: ForYouFrontPageComponent,
    private val frontPageStationObserverComponent: FrontPageStationObserverComponent,
    private val microOnboardingFlowComponent: MicroOnboardingFlowComponent,
    private val evRestrictedOnBoardingComponent: SheetContract,
    private val microOnboardingFinishedComponent: MicroOnboardingFinishedComponent,
    private val microOnboardingGuideVisibilityCache: MicroOnboardingGuideVisibilityCache,
    private val restrictedLocationsComponent: EVRestrictedLocationsComponentProtocol,
    private val whatsNewBannerTriggerComponent: WhatsNewBannerTriggerComponent,
    private val appDemoComponent: AppDemoComponentInterface,
) : ViewModel(), FrontPageBaseViewModel {

    /**
     * Both are built on first read, after the main activity's graph holds the process indicators
     * they follow.
     */
    override val activeTransactionPanelState: ActiveTransactionPanelState
        get() = activeTransactionStateProvider.get()
    override val activeTransactionPanelActions: ActiveTransactionPanelActions
        get() = activeTransactionActionsProvider.get()

    // Configured in init and torn down in onCleared. Its locationPermission flow feeds the module
    // combine, and onModuleAction calls its requestPermission and openSettingsForGPS.
    private val locationPermissionRequest = FrontPageLocationPermissionRequestVM()
    // Used only for its wash label flow, the fourth input of the module combine.
    private val washComponent = FrontPageWashComponent()

    // Holds one immutable FrontPageUiState. Every update in this class assigns a copy built from
    // the value read at that moment, so fields written by one coroutine survive writes from
    // another.
    private val _uiState = mutableStateOf(FrontPageUiState())
    override val uiState: State<FrontPageUiState> = _uiState

    // Written only by the what's new coroutine in init; callers get the read-only view below.
    private val _whatsNewBottomSheetState = MutableStateFlow(WhatsNewBottomSheetState())
    override val whatsNewBottomSheetState: StateFlow<WhatsNewBottomSheetState> =
        _whatsNewBottomSheetState.asStateFlow()

    // Read straight from appDemoComponent. This class keeps no demo mode state of its own, and
    // onToggleAppDemoMode only calls the component.
    override val isAppDemoModeEnabled: Flow<Boolean> = appDemoComponent.isDemoModeEnabledFlow()

    /**
     * The find page's pager, handed over by the main view model once both exist.
     */
    private var mainPager: FindViewModelPager? = null

    /**
     * A missing or unreadable settings entry reads as the defaults.
     */
    private val settingsFlow: Flow<FrontPageSettings> =
        frontPageSettingsCache.cacheFlow.map { it ?: FrontPageSettings.createDefault() }

    // The components are configured here, before the coroutines below start collecting their
    // flows.
    init {
        nearbyServicesComponent.configure()
        frontPageStationObserverComponent.configure()
        locationPermissionRequest.configure()

        // The modules: the nearby services in the user's sorting, less those whose transaction
        // runs in the panel above them. Until the first arrival they load, unless the location
        // can't be used: then the location module asks for it. Dispatched (not at once), so the
        // panel's state is read after the main activity's graph holds it.
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            // combine emits only after each of its four flows has emitted once.
            // onStart(emit(null)) gives the nearby services a first value, so settings, permission
            // and label are enough to start. Example: no arrival yet and permission unavailable
            // gives null, which filterNotNull drops, so the state stays as it was. No arrival yet
            // with permission available maps an empty service set.
            combine(
                nearbyServicesComponent.nearbyServicesFlow.onStart { emit(null) },
                settingsFlow,
                locationPermissionRequest.locationPermission,
                washComponent.getWashLabelFlow(),
            ) { nearbyServices, settings, locationPermission, washLabel ->
                if (nearbyServices == null && !locationPermission.isAvailable) return@combine null
                // A missing arrival becomes an empty FrontPageNearbyServices, so mapToModules
                // still runs with the current settings, permission and wash label.
                val services = nearbyServices ?: FrontPageNearbyServices()
                // The order is fixed: build the modules, drop those whose card already shows in
                // the active transaction panel, then sort by the arrival sorting. cardStates is
                // read on each emission and not observed, so a change in the panel alone does not
                // rebuild the list until one of the four flows emits again.
                val modules = services
                    .mapToModules(settings.arrivalSorting, settings.showEvSortingPopup == true, locationPermission, washLabel)
                    .filterNotInActiveState(activeTransactionPanelState.cardStates)
                    .sorted(settings.arrivalSorting)
                // The services travel with the modules because the collector needs the parking
                // areas and EV locations, which the module list does not expose.
                Triple(services, settings, modules)
            }.filterNotNull().collect { (services, settings, modules) ->
                val parkingArea = services.parkingAreas.firstOrNull()
                // Only the first parking area is kept. Its prices survive when its id equals the
                // shown area's id; a different area, or none, clears them. Example: area 7 is
                // shown with a price and the next emission has area 7, so the price is kept while
                // a new fetch runs. If the next emission has area 9, the price is null until
                // updateParkingPrice writes one.
                _uiState.value = _uiState.value.copy(
                    moduleList = modules,
                    evLocations = services.evChargingLocations,
                    settings = settings,
                    parkingAreaInfo = parkingArea,
                    parkingPrices = if (parkingArea?.id == _uiState.value.parkingAreaInfo?.id) _uiState.value.parkingPrices else null,
                )
                // Every emission that has a parking area starts a new price fetch, even when the
                // area is unchanged.
                parkingArea?.let { updateParkingPrice(it) }
                // Runs on every emission. It clears the station map when there are no locations
                // and otherwise starts a fetch for the current list.
                updateEVRemoteInfo(services.evChargingLocations)
            }
        }
        // The home charger modules' prices, as the profile's charger cards show them.
        viewModelScope.launch {
            // Each emission replaces the whole homeChargerPricing map, with the same keys as the
            // incoming prices and each value converted by pricingStateOf.
            rennoFenChargingComponent.pricingFlow.collect { prices ->
                _uiState.value = _uiState.value.copy(
                    homeChargerPricing = prices.mapValues { (_, state) -> PricingSuspendLambda.pricingStateOf(state) },
                )
            }
        }
        // configure() is called when this coroutine starts and returns the flow collected here;
        // each emission replaces only the For you part of the state.
        viewModelScope.launch {
            forYouFrontPageComponent.configure().collect { forYou ->
                _uiState.value = _uiState.value.copy(forYouFrontPageUiState = forYou)
            }
        }
        // The guide card shows until the user closes it or has finished both the payment and the
        // vehicle onboarding.
        viewModelScope.launch {
            // The cached visibility can be null when nothing was stored; only an explicit false
            // hides the card. Example: payment finished, vehicle not, cache null gives showGuide
            // true. Payment and vehicle both finished give false, whatever the cache holds.
            combine(
                microOnboardingFinishedComponent.observePaymentOnboardingIsFinished(),
                microOnboardingFinishedComponent.observeVehicleOnboardingIsFinished(),
                microOnboardingGuideVisibilityCache.cache.cacheFlow,
            ) { paymentFinished, vehicleFinished, guideVisible ->
                Triple(paymentFinished, vehicleFinished, guideVisible != false && !(paymentFinished && vehicleFinished))
            }.collect { (paymentFinished, vehicleFinished, showGuide) ->
                _uiState.value = _uiState.value.copy(
                    paymentOnboardingFinished = paymentFinished,
                    vehicleOnboardingFinished = vehicleFinished,
                    shouldShowMicroOnboardingGuideCard = showGuide,
                )
            }
        }
        // The sheet shows the banners newer than the last one seen, once showing it is allowed.
        viewModelScope.launch {
            // getBannersToShow runs on each emission with the last seen version from settings.
            // distinctUntilChanged skips equal states. Dismissing or resetting writes settings,
            // which runs this combine again.
            combine(whatsNewBannerTriggerComponent.isAllowedToShowWhatsNewBottomSheet, settingsFlow) { allowed, settings ->
                val banners = whatsNewBannerTriggerComponent.getBannersToShow(settings.lastWhatsNewBannerVersionSeen)
                // Visible only when showing is allowed and at least one banner is newer. Example:
                // allowed but no newer banners gives a hidden sheet with an empty list.
                WhatsNewBottomSheetState(allowed && banners.isNotEmpty(), banners)
            }.distinctUntilChanged().collect { _whatsNewBottomSheetState.value = it }
        }
    }

    /**
     * The price of the parking area the user is at; kept only while that area is still shown.
     */
    private fun updateParkingPrice(parkingArea: ParkingArea) {
        // Runs in viewModelScope, so the fetch is cancelled when the view model is cleared. A
        // result without a value ends the coroutine and leaves the state unchanged.
        viewModelScope.launch {
            val price = parkingAreaPriceComponent.price(parkingArea, AppContext.getContext()).waitForResult().valueOrNull
                ?: return@launch
            // Several fetches can be in flight at once. This check drops a late price for an area
            // that is no longer the shown one.
            if (_uiState.value.parkingAreaInfo?.id == parkingArea.id) {
                _uiState.value = _uiState.value.copy(parkingPrices = price)
            }
        }
    }

    /**
     * The stations of the nearby charging locations, by location id, for the EV module and the
     * map popover; kept only while the same locations are shown.
     */
    private fun updateEVRemoteInfo(locations: List<EVChargingLocation>) {
        // With no locations nothing is fetched, and station info from an earlier list is cleared
        // at once.
        if (locations.isEmpty()) {
            _uiState.value = _uiState.value.copy(evRemoteInfo = emptyMap())
            return
        }
        viewModelScope.launch {
            val stations = evChargingComponent.chargingStations(locations).waitForResult().valueOrNull
                ?: return@launch
            // The whole list is compared by equality, so a result for an older list is dropped. If
            // ids repeat, associateBy keeps the last station for each id.
            if (_uiState.value.evLocations == locations) {
                _uiState.value = _uiState.value.copy(evRemoteInfo = stations.associateBy { it.id })
            }
        }
    }

    // Reads the latest settings when the coroutine runs (the defaults if the cache is empty),
    // applies change, and writes the result to the cache. settingsFlow then emits the new value
    // into the module and what's new combines.
    private fun updateSettings(change: (FrontPageSettings) -> FrontPageSettings) {
        viewModelScope.launch {
            frontPageSettingsCache.cache(change(settingsFlow.first()))
        }
    }

    // Until this is called, showOnMap only switches the tab and startParking does nothing.
    fun setMainPager(findViewModelPager: FindViewModelPager) {
        mainPager = findViewModelPager
    }

    // Only reports the front page screen to the shared EventDispatcher; no state here changes.
    fun trackScreen() {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.frontPage)
    }

    // Branches are tried in order, and the first match wins. Objects are matched by equality and
    // classes by type; any action not listed falls to else and is ignored. Every
    // LocationPermissionBase goes to handleEvOnboardingAction.
    override fun onModuleAction(action: PermissionRequest) {
        when (action) {
            is SortArrivalModules -> updateSettings { it.copy(arrivalSorting = action.sorting) }
            is FuelMicroOnboarding -> handleFuelOnboardingAction(action)
            is WashMicroOnboarding -> handleWashOnboardingAction(action)
            is StartWashFlow -> stationPurchaseFlowCreatorComponent.startPurchase(action.item.station, null, product = action.product, isWashRequest = true)
            // The full onboarding starts with no follow-up, unlike the fuel, wash, parking and EV
            // branches, which continue after it.
            ModuleActions.OpenMicroOnboarding -> microOnboardingFlowComponent.startMicroOnboardingFlow(MicroOnboardingFlowType.FULL)
            // Writing false to the guide cache makes the guide combine in init emit showGuide
            // false, which hides the card.
            ModuleActions.DismissMicroOnboarding -> viewModelScope.launch {
                microOnboardingGuideVisibilityCache.cache.cache(false)
            }
            ModuleActions.OpenEVOnboarding -> microOnboardingFlowComponent.startMicroOnboardingFlow(MicroOnboardingFlowType.EV)
            is LocationPermissionBase -> handleEvOnboardingAction(action)
            is SeeMore -> showOnMap(action.module)
            is ParkingMicroOnboarding -> microOnboardingFlowComponent.startMicroOnboardingFlow(MicroOnboardingFlowType.PARKING) {
                // Passed as the parking onboarding's follow-up, so the parking start waits for
                // that flow.
                startParking(action.parkingArea)
            }
            // Only the INSTANCE object matches; another RequestLocationPermission value falls
            // through to later branches.
            RequestLocationPermission.INSTANCE -> locationPermissionRequest.requestPermission()
            // The permission is granted but the device's location is off.
            ProductCancelledEvent -> locationPermissionRequest.openSettingsForGPS()
            is RemoteStationSelected -> LocationNavigator.openLocation(evChargingFlowCreatorComponent, action.location, action.location.isRoaming)
            is LocationSelected -> (evChargingFlowCreatorComponent as EVChargingDialogComponent)
                .presentChargingLocation(action.location, action.connector, action.isRoaming ?: action.location.isRoaming)
            // Opens the restricted-location invitation with no argument; no state here changes.
            LocationRestricted -> evRestrictedOnBoardingComponent.showInvitation(null)
            // Only raises the flag. dismissEVMultipleStationPopover and evMapStationSelected lower
            // it.
            ShowStationInfo -> _uiState.value = _uiState.value.copy(shouldShowEVMapPopover = true)
            is ModuleActions.StartHomeCharging -> startHomeCharging(action.station, action.charger)
            is ModuleActions.ScheduleHomeCharging -> scheduleHomeCharging(action.station, action.charger)
            is ModuleActions.OpenHomeCharger -> currentContext()?.let { context ->
                RennoFenChargingFlowDialog.showOverviewDialog(context, action.station.id, rennoFenAnalyticsTracker, action.station.address?.formatAddress())
            }
            is ModuleActions.RetryHomeChargerPricing -> viewModelScope.launch {
                ((rennoFenChargingComponent as HomeChargingRepository).pricingComponent as PricingRepository)
                    .refreshPricing(action.station.evPricingId)
            }
            else -> Unit
        }
    }

    /**
     * The find page with [module]'s services on its map: its filter selected (none for another
     * module, whose map keeps its filter).
     */
    private fun showOnMap(module: PermissionItem?) {
        // The tab switches first and in every case, even when no filter follows or the pager is
        // not set yet.
        tabBarController.selectTab(BottomNavigationMenuItem.Find)
        // Fuel and diesel share the fuel station filter. A null module, or any other type, gives
        // null, and then no filter is sent.
        val filter = when (module) {
            is FuelItem, is DieselItem -> MapFilter.stations.fuel()
            is WashItem -> MapFilter.stations.wash()
            is EvItem -> MapFilter.evCharging()
            is ParkingItem -> MapFilter.parking()
            else -> null
        }
        // Without the pager the call ends after the tab switch.
        val pager = mainPager ?: return
        filter?.let { FindViewModelPager.onWidgetSelectedFilter(pager, it) }
    }

    /**
     * The parking at [parkingArea] goes on on the find page's parking map, which opens the area's
     * parking popover; its price is the one shown, else asked for again.
     */
    private fun startParking(parkingArea: ParkingArea) {
        // Without the pager nothing happens, and no price is fetched either.
        val pager = mainPager ?: return
        viewModelScope.launch {
            // The shown price is reused only when it belongs to this area; otherwise it is fetched
            // again. With no price either way, the coroutine ends and parking does not start.
            val price = _uiState.value.parkingPrices.takeIf { _uiState.value.parkingAreaInfo?.id == parkingArea.id }
                ?: parkingAreaPriceComponent.price(parkingArea, AppContext.getContext()).waitForResult().valueOrNull
                ?: return@launch
            pager.userActivateStartParkingFromFrontPage(price)
        }
    }

    /** The activity in front, which the home charger's dialogs open over. */
    private fun currentContext(): Context? = AppContext.currentActivity.get()

    /**
     * Charges on the [charger]'s first connector: the running charging's progress, else the
     * start of a new one.
     */
    private fun startHomeCharging(station: RennoFenStation, charger: RennoFenCharger) {
        // Both guards end quietly: with no activity in front, or a charger with no connectors, no
        // dialog shows.
        val context = currentContext() ?: return
        val connector = charger.connectors.firstOrNull() ?: return
        val transaction = connector.transaction
        // A scheduled session does not count as running. Example: a transaction with scheduled
        // status, or no transaction, opens the start dialog; a transaction with any other status
        // opens the progress dialog.
        if (transaction != null && transaction.status !is EVChargingStatus.SessionStatus.scheduled) {
            RennoFenChargingFlowDialog.showProgressDialog(context, transaction, rennoFenAnalyticsTracker, station.address?.formatAddress().orEmpty())
        } else {
            RennoFenChargingFlowDialog.showStartChargeDialog(
                context = context,
                stationId = station.id,
                chargerId = charger.id,
                connectorId = connector.connectorId,
                tracker = rennoFenAnalyticsTracker,
                stationAddress = station.address?.formatAddress().orEmpty(),
            )
        }
    }

    /** The schedule of the [charger]'s first connector. */
    private fun scheduleHomeCharging(station: RennoFenStation, charger: RennoFenCharger) {
        // Same guards as startHomeCharging: no activity in front or no connector means no dialog.
        val context = currentContext() ?: return
        val connector = charger.connectors.firstOrNull() ?: return
        ScheduleDialogLauncher.openScheduleDialog(connector, station.id, charger.id, rennoFenAnalyticsTracker, context)
    }

    /**
     * After the fuel onboarding the purchase at the station goes on.
     */
    fun handleFuelOnboardingAction(onboarding: FuelMicroOnboarding) {
        // The purchase request is the fuel onboarding's follow-up and is not made before that flow
        // calls it.
        microOnboardingFlowComponent.startMicroOnboardingFlow(MicroOnboardingFlowType.FUEL) {
            stationPurchaseFlowCreatorComponent.requestPurchase(onboarding.station)
        }
    }

    /**
     * After the wash onboarding the wash purchase at the station goes on.
     */
    fun handleWashOnboardingAction(onboarding: WashMicroOnboarding) {
        // Same as the fuel path, but the request is flagged as a wash request.
        microOnboardingFlowComponent.startMicroOnboardingFlow(MicroOnboardingFlowType.WASH) {
            stationPurchaseFlowCreatorComponent.requestPurchase(onboarding.station, isWashRequest = true)
        }
    }

    /**
     * After the EV onboarding the charging location the module named opens.
     */
    fun handleEvOnboardingAction(onboarding: LocationPermissionBase) {
        // Every LocationPermissionBase starts the EV onboarding. The follow-up opens a location
        // only for an EvMicroOnboarding whose location is not null.
        microOnboardingFlowComponent.startMicroOnboardingFlow(MicroOnboardingFlowType.EV) {
            (onboarding as? EvMicroOnboarding)?.location?.let { location ->
                LocationNavigator.openLocation(evChargingFlowCreatorComponent, location, location.isRoaming)
            }
        }
    }

    // Only the inner message goes to the component; the ForYouMessage wrapper stays here.
    override fun onMessageClicked(forYouMessage: ForYouMessage) {
        forYouFrontPageComponent.displayMessage(forYouMessage.message)
    }

    override fun onSeeMoreMessagesClicked() {
        tabBarController.selectTab(BottomNavigationMenuItem.Messages)
    }

    /**
     * The live panel follows the running transactions; only the preview model's panel toggles.
     */
    override fun onToggleActiveTransactionsPanel() = Unit

    // Only raises the flag. The grant and dismiss handlers below both lower it.
    override fun onReadMoreMessagesPermissionClicked() {
        _uiState.value = _uiState.value.copy(showMessagesPermissionBottomSheet = true)
    }

    override fun onGrantMessagesPermissionClicked() {
        // Consent is registered before the sheet closes. Dismissing closes the sheet without
        // registering any decision.
        forYouFrontPageComponent.registerConsentDecision(true)
        _uiState.value = _uiState.value.copy(showMessagesPermissionBottomSheet = false)
    }

    override fun onDismissMessagesPermissionBottomSheet() {
        _uiState.value = _uiState.value.copy(showMessagesPermissionBottomSheet = false)
    }

    override fun dismissEVMultipleStationPopover() {
        _uiState.value = _uiState.value.copy(shouldShowEVMapPopover = false)
    }

    /**
     * The picked station opens as its charging location.
     */
    override fun evMapStationSelected(station: EVChargingStation) {
        // The popover closes even when no location matches the station id; in that case nothing
        // opens.
        _uiState.value = _uiState.value.copy(shouldShowEVMapPopover = false)
        chargingLocation(station.id)?.let { location ->
            LocationNavigator.openLocation(evChargingFlowCreatorComponent, location, location.isRoaming)
        }
    }

    /**
     * A nearby charging location by its id, or one of the restricted locations the user may charge
     * at.
     */
    private fun chargingLocation(id: EVIdentifier): EVChargingLocation? =
        _uiState.value.evLocations.firstOrNull { it.locationId == id } ?: restrictedLocationsComponent.cachedLocation(id)

    // Only the visibility changes; the rest of the selector state is kept.
    override fun onDismissVehicleSelector() {
        _uiState.value = _uiState.value.copy(selectVehicleState = _uiState.value.selectVehicleState.copy(isVisible = false))
    }

    /**
     * The banners shown are seen: the sheet stays closed until a newer banner comes.
     */
    override fun onDismissWhatsNewBottomSheet() {
        // The version is read at dismiss time and stored through updateSettings. The what's new
        // combine then runs with it, and getBannersToShow decides whether any banners remain.
        val currentVersion = whatsNewBannerTriggerComponent.getCurrentBannerVersion()
        updateSettings { it.copy(lastWhatsNewBannerVersionSeen = currentVersion) }
    }

    // Clears the last seen version and allows the sheet again, so the combine is re-run with no
    // version seen and newer banners can show.
    override fun onResetWhatsNew() {
        updateSettings { it.copy(lastWhatsNewBannerVersionSeen = null) }
        whatsNewBannerTriggerComponent.allowShowingWhatsNewBottomSheet()
    }

    // Writes the defaults without reading the current settings. settingsFlow then emits them, and
    // the module list is rebuilt with the default settings.
    override fun onResetFrontPageSettings() {
        frontPageSettingsCache.cache(FrontPageSettings.createDefault())
    }

    // The direction of the toggle depends on isDemoMode at the moment of the call.
    override fun onToggleAppDemoMode() {
        if (appDemoComponent.isDemoMode) {
            appDemoComponent.disableAppDemoMode()
        } else {
            appDemoComponent.enableAppDemoMode()
        }
    }

    // Tears down the nearby services and the permission helper before super.onCleared; the
    // coroutines in viewModelScope are cancelled when the view model is cleared.
    override fun onCleared() {
        nearbyServicesComponent.tearDown()
        locationPermissionRequest.tearDown()
        super.onCleared()
    }

    // frontPageAction returns the current snapshot of the state and not the State itself, so the
    // caller does not see later changes.
    companion object {
        /** The front page's UI state as the view model holds it (OnboardingActionDispatcher kind 4). */
        fun frontPageAction(viewModel: FrontPageViewModel): FrontPageUiState = viewModel.uiState.value
    }
}
