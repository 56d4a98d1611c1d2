/*
 * Builds the product sections shown in a station popover and keeps the popover header up to date.
 * product(products) is the entry point. It subscribes to location, at-station status and,
 * optionally, route updates, then groups the products by type and adds a fixed EV-charging
 * section. The sections are sorted by productOrderIndex and handed to updateProductSections, which
 * publishes the subset that fits the at-station state through productSectionsFlow. The promise
 * returned by product(products) is kept in productPromise, and a back press or a drag to collapsed
 * fails it with a cancellation error. Selecting a product sets a flag on its item, and
 * resetProductSelection clears every flag and puts the purchase state back to prePurchase.
 */
package products

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.wash.api.ServiceLocator as MicroOnboardingDependencies

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.feature.common.station.StationPurchaseState
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoComponentInterface
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent
import dk.brarono.okbilistkit.components.models.station.wash.WashEmergencyStopProviderInterface
import dk.brarono.okbilistkit.entities.station.AtStationState
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.entities.lineOfSightDistanceToUserString
import dk.brarono.okstationskit.models.EVLocationAtStationProviderProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import coroutines.AppCoroutineScopeProvider

import dk.brarono.okbilistkit.features.AppFeature
import dk.brarono.okbilistkit.features.features.StationPopoverFeature
import featurekit.FeatureHolder

import app.common.ObserverKey as LocationObserverKey

import app.di2.AppComponent

import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.ProductsPopoverNavKey

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import app.map.LocationRepository

import app.wash.api.ServiceLocator as StationsDependencies

import app.popover.DaldaTraHeaderState

import shape.dk.featurekitandroid.FeatureAvailability

import app.station.purchase.PaymentContext

import timber.log.Timber

import torsaria.UIComponents.ProductSelectionNavigationStepViewController
import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct
import torsaria.definitions.StationProductSelection
import torsaria.flowcomponents.ProductSelectionProviderError

import app.evcharging.model.EVIdentifier

import app.bindings.AppContext.appContext
import app.bindings.AppContext.config as appSettings

import app.action.EventDispatcher

import app.payment.helpers.productIconRes

import app.common.ObserverKey as ObserverScope

/**
 * View model holding data and logic for products in the drive to station flow
 */
internal class ProductsNavigationStepViewModel(
    @JvmField internal val station: StationProtocol,
    private val preferredProductType: ProductType?,
    internal val appFeatureObserver: FeatureHolder<AppFeature>,
    private val productLocationStatusComponent: ProductLocationStatusComponentInterface,
    private val locationComponent: LocationComponentInterface,
    productOrder: List<ProductType>,
    private val productSelectionStore: PaymentContext?,
    private val pointOfInterestCardRouteComponent: LocationRepository,
    private val hasPointOfInterestCard: Boolean
) : ProductSelectionNavigationStepViewController, DaldaTraItem {

    /**
     * Set by loadChargingStation from the charging-station lookup and cleared when that lookup
     * fails. product(products) passes whether it is non-null as showEvCharging, so the EV section
     * is only shown at the station once a charging station was found.
     */
    var evIdentifier: EVIdentifier? = null
    var evSource : EVSource? = null
    internal var distanceText: String? = null
    @JvmField
    var popoverVisibility: ObservableBoolean? = null
    /**
     * The promise returned by the latest product(products) call, replaced on each call. In this
     * class it is only completed, with a cancellation error, by handleBackPressEvent.
     */
    internal var productPromise: Promise<Any?, Throwable, Any?>? = null

    /**
     * Each dependency is fetched from a service locator whose component is cast to AppComponent. A
     * component of another type makes construction throw ClassCastException.
     */
    private val evChargingComponent: EVChargingComponentProtocol =
        (StationsDependencies.component() as AppComponent).evChargingComponentProvider.get()
    @JvmField
    val evLocationAtStationProvider: EVLocationAtStationProviderProtocol =
        (StationsDependencies.component() as AppComponent).evLocationAtStationProviderProvider.get()
    val appCoroutineScopeProvider: AppCoroutineScopeProvider =
        (StationsDependencies.component() as AppComponent).appCoroutineScopeProviderProvider.get()
    private val microOnboardingFlowComponent: MicroOnboardingFlowComponent =
        (MicroOnboardingDependencies.component() as AppComponent).microOnboardingFlowComponentProvider.get()
    private val microOnboardingFinishedComponent: MicroOnboardingFinishedComponent =
        (MicroOnboardingDependencies.component() as AppComponent).microOnboardingFinishedComponentProvider.get()

    init {
        (StationsDependencies.component() as AppComponent).applicationScope()
    }

    private val productLocationObserverScope = ObserverScope()
    /**
     * Key for the few-metres location subscription. product(selected) evicts it, which stops
     * header distance refreshes once a product is chosen.
     */
    private val locationObserverKey = LocationObserverKey()

    /**
     * Variable where the state of the products are hold in
     */
    private val _productSectionsFlow = MutableStateFlow(ProductSelectionState(emptyList()))
    /**
     * Read-only view of the sections; only updateProductSections writes the backing flow.
     */
    val productSectionsFlow = _productSectionsFlow.asStateFlow()

    /**
     * Starts as unknown and is set to prePurchase by resetProductSelection.
     */
    private val stationPurchaseState = ObservableField(StationPurchaseState.unknown)

    /**
     * Single named background executor that receives route notifications, so distance updates from
     * the route stream run off the main thread.
     */
    private val backgroundDispatcher =
        ComponentKit.createBackgroundExecutor("ProductsNavigationStepViewModel").asCoroutineDispatcher()

    val washProductPresent = ObservableField(false)
    val subtitleVisible = ObservableField(false)
    val productSectionVisible = ObservableField(false)
    val facilities = ObservableField<List<StationFacility>>()

    // Position of each product type in the section ordering, with the preferred product type first
    private val productOrderIndex: Map<ProductType, Int> =
        if (productOrder.size > 1 && preferredProductType != null && productOrder.first() != preferredProductType) {
            // Example: productOrder [fuel, wash, evCharging] with preferred evCharging becomes
            // [evCharging, fuel, wash], giving indices 0, 1 and 2. A preferred type that is absent
            // from productOrder is still inserted at index 0, and the others shift up by one.
            productOrder.toMutableList().apply {
                remove(preferredProductType)
                add(0, preferredProductType)
            }.withIndex().associate { it.value to it.index }
        } else {
            // Used when the list has at most one entry, there is no preference, or the preference
            // is already first. For a type listed twice, associate keeps the later index.
            productOrder.withIndex().associate { it.value to it.index }
        }

    /**
     * Defaults to notAtStation, so until it is changed the header shows a distance and only EV
     * sections are visible.
     */
    var atStationStateValue: AtStationState = AtStationState.notAtStation
    /**
     * The full sorted section list from the last product(products) call, before at-station
     * filtering. It is used for change detection, for selection lookup and for reset.
     */
    var productSectionsValue = listOf<ProductsSectionViewModel>()

    private val appDemoComponent: AppDemoComponentInterface =
        (StationsDependencies.component() as AppComponent).demoModeComponent()
    private val washEmergencyStopProvider: WashEmergencyStopProviderInterface =
        (StationsDependencies.component() as AppComponent).washEmergencyStopProviderProvider.get()

    private val routeObserverScope = ObserverScope()

    override val daldaTraHeaderStateFlow = MutableStateFlow(DaldaTraHeaderState())

    init {
        // Highway is dropped from the facilities shown to the user.
        facilities.set(station.facilities.filter { it != StationFacility.highway })
        // Runs after evChargingComponent is assigned, because Kotlin runs property initializers
        // and init blocks in declaration order.
        loadChargingStation()
    }

    override val navigationIdentifier = ProductsPopoverNavKey

    @JvmField
    val evLocationObserverScope = ObserverScope()

    /**
     * A tapped product tile ([listui.GenericItem] or [listui.EvItem]): the click that the product
     * selection screen's compiled lambda ([app.interop.DispatchLambda] kind 2) handles. The header
     * state is the one the screen showed; the click does not read it.
     */
    fun onProductClicked(item: Any, cardHeaderDetails: DaldaTraHeaderState) {
        app.interop.DispatchLambda(this, 2).invoke(item)
    }

    /**
     * Passes a scanned QR or NFC URL to the EV charging dialog provider, together with the current
     * roaming-filter setting.
     */
    fun onScannedUrl(url: String) {
        Timber.d("[QR/NFC] scanned url: $url")
        val evCodeScanHandler =
            (MicroOnboardingDependencies.component() as AppComponent).evChargingDialogProvider.get()
        val enableRoamingFiltering = appSettings().enableRoamingFiltering
        evCodeScanHandler.presentUnitId(url, enableRoamingFiltering)
    }

    internal fun loadChargingStation() {
        // Stations without the EV facility skip the lookup. evIdentifier then stays null, and the
        // EV section is hidden at the station.
        if (!station.facilities.contains(StationFacility.ev))
            return

        evChargingComponent.chargingStation(station.id)
            .onMainValue { evIdentifier = it?.id }
            .onMainError { evIdentifier = null }
    }

    /**
     * Filters the full section list for the current at-station state and publishes it. The caller
     * passes the state and whether EV charging may be shown.
     */
    internal fun updateProductSections(
        atStationState: AtStationState,
        productSections: List<ProductsSectionViewModel>,
        showEvCharging: Boolean
    ) {
        when (atStationState) {
            AtStationState.atStation -> {
                productSectionVisible.set(false)
                // Truck diesel sections stay only while the truck gas feature is ENABLED. Each
                // cast throws if the feature holder returns another type.
                var visibleSections =
                    if (((((appFeatureObserver.get().stationPopover.get() as StationPopoverFeature).productFeatureGroup.get()
                            as StationPopoverFeature.ProductFeatureGroup).truckGasFeature.get()
                            as StationPopoverFeature.ProductFeatureGroup.TruckGasFeature).availability == FeatureAvailability.ENABLED)
                    ) {
                        productSections
                    } else {
                        productSections.filter { it.productType != ProductType.truckDiesel }
                    }
                // Without a charging station identifier, the EV section is removed even at the
                // station.
                if (!showEvCharging) {
                    visibleSections = visibleSections.filter { it.productType != ProductType.evCharging }
                }
                _productSectionsFlow.update { it.copy(productsSectionItems = visibleSections) }
            }
            AtStationState.notAtStation -> {
                // Only EV charging is offered away from the station
                val visibleSections = if (station.facilities.contains(StationFacility.ev)) {
                    productSections.filter { it.productType == ProductType.evCharging }
                } else {
                    emptyList()
                }
                _productSectionsFlow.update { it.copy(productsSectionItems = visibleSections) }
            }
        }
        // Computed from the unfiltered sections, so it is true whenever a wash section exists,
        // even when that section is not visible away from the station.
        washProductPresent.set(productSections.any { it.productType == ProductType.wash })
    }

    /**
     * Rewrites the header subtitle from atStationStateValue: fixed text at the station, a distance
     * elsewhere.
     */
    internal fun updateDaldaTraHeader() {
        when(atStationStateValue) {
            AtStationState.atStation -> {
                daldaTraHeaderStateFlow.update {
                    it.copy(
                        subtitle = appContext().getString(R.string.at_station_text_sub_title),
                        showSubtitle = true
                    )
                }
                // Only the at-station branch touches subtitleVisible; the notAtStation branch
                // leaves it as it was.
                subtitleVisible.set(false)
            }
            AtStationState.notAtStation -> {
                // The local name shadows the field. A distance set on the field wins, otherwise
                // the line-of-sight distance to the user is computed.
                val distanceText = distanceText ?: station.lineOfSightDistanceToUserString()
                daldaTraHeaderStateFlow.update { it.copy(subtitle = distanceText, showSubtitle = true) }
            }
        }
    }

    private fun didPressQrButton() {
    }

    private fun didPressNfcButton() {
    }

    override fun product(products: List<StationProduct>): Promise<Any?, Throwable, Any?> {
        // Listen for location updates and refresh the distance shown in the header, on the main
        // thread, where the at-station status that decides the header is set
        locationComponent.locationObserverFewMetersStream
            .lookupPromise(locationObserverKey)
            .onMainNotification { updateDaldaTraHeader() }

        productLocationStatusComponent.stream
            .lookupPromise(productLocationObserverScope)
            .onMainNotification {
                PurchaseFlowCallback.AppAtStationStatusChecker(this).invoke(it)
            }

        // Route updates are only subscribed to when a point-of-interest card is present, and they
        // are delivered on backgroundDispatcher.
        if (hasPointOfInterestCard) {
            pointOfInterestCardRouteComponent
                .subscribe(routeObserverScope)
                .onNotification(backgroundDispatcher) { StationDistanceUpdater(this@ProductsNavigationStepViewModel, 1).update(it) }
        }

        val mainPromise = Promise<Any?, Throwable, Any?>()
        productPromise = mainPromise

        val productItems = products.map {
            // Every product item shares a ProductSelected callback bound to this view model.
            ProductItemViewModel(it, PurchaseFlowCallback.ProductSelected(this))
        }

        // groupBy keeps the order in which each type first appears, giving one section per product
        // type.
        val productTypeToItems = productItems.groupBy { it.product.type }
        val productSections = productTypeToItems.map {
            ProductsSectionViewModel(
                items = it.value,
                productType = it.key
            )
        }

        val didPressQrButton = ::didPressQrButton
        val didPressNfcButton = ::didPressNfcButton

        // Create view models for the static EV buttons.
        val evChargingVM = ProductEVItemViewModel(
            drawable = ContextCompat.getDrawable(appContext(), R.drawable.icon_map_homecharging_charge),
            title = appContext().getString(R.string.STATION_PRODUCT_SECTION_ITEM_EV_CHARGERS),
            clicked = {}
        )
        val qrEVChargingVM = ProductEVItemViewModel(
            drawable = ContextCompat.getDrawable(appContext(), R.drawable.ev_icon_qr_white),
            title = appContext().getString(R.string.STATION_PRODUCT_SECTION_ITEM_EV_QR),
            clicked = didPressQrButton
        )
        val nfcEVChargingVM = ProductEVItemViewModel(
            drawable = ContextCompat.getDrawable(appContext(), R.drawable.ev_icon_nfc_white),
            title = appContext().getString(R.string.STATION_PRODUCT_SECTION_ITEM_EV_NFC),
            clicked = didPressNfcButton
        )

        // Only add the QR and NFC buttons if QR is enabled
        val evItems = if(appSettings().isQREnabled) listOf(evChargingVM, qrEVChargingVM, nfcEVChargingVM) else listOf(evChargingVM)

        // Create a section that uses them all
        val evSection = ProductsSectionViewModel(
            items = evItems,
            productType = ProductType.evCharging
        )

        // The EV section is always appended. If products also contain evCharging items, two
        // sections share that type, and the stable sort keeps the grouped one first.
        val resultProductSections = (productSections + evSection).sortedWith(
            Comparator { o1, o2 ->
                // Sections follow the product order; types without a position go last
                val index1 = productOrderIndex[o1.productType] ?: Int.MAX_VALUE
                val index2 = productOrderIndex[o2.productType] ?: Int.MAX_VALUE
                // compareTo is used instead of subtraction because unpositioned types use
                // Int.MAX_VALUE. For example, 0 - Int.MAX_VALUE stays in range, but Int.MAX_VALUE
                // - (-1) would overflow.
                index1.compareTo(index2)
            }
        )

        // Nothing to update when the sections are unchanged
        if (productSectionsValue == resultProductSections) {
            // The fresh promise is still returned and has already replaced productPromise, even
            // though the sections are not republished.
            return mainPromise
        }

        // Stored before filtering so later selection and reset see every section.
        productSectionsValue = resultProductSections
        updateProductSections(
            atStationStateValue,
            resultProductSections,
            (evIdentifier != null)
        )
        return mainPromise
    }

    override fun product(selected: StationProductSelection) {
        locationComponent.locationObserverFewMetersStream.evict(locationObserverKey)

        // Finds the first section of the selected product's type, then the item with the same
        // product id, and raises its flag. If there is no match, nothing changes.
        val productsSectionViewModel = productSectionsValue.find {
            it.productType == selected.stationProduct.type
        }
        val actionSection = productsSectionViewModel?.items?.find {
            it is ProductItemViewModel && it.product.id == selected.stationProduct.id
        }

        actionSection?.getFlag()?.set(true)
    }

    override fun resetProductSelection() {
        // A missing entry for this station is skipped.
        productSelectionStore?.updatePurchaseState(station.id, StationPurchaseState.prePurchase)
        stationPurchaseState.set(StationPurchaseState.prePurchase)

        // Clears the flag on every item, the EV button items included.
        productSectionsValue.forEach { productsSection ->
            productsSection.items.forEach {
                it.getFlag()
                    .set(false)
            }
        }
    }

    /**
     * Keeps the observable and adds a new StationStateListener to it on each call.
     */
    override fun setPopoverVisibilityObservable(observable: ObservableBoolean?) {
        popoverVisibility = observable
        popoverVisibility?.addOnPropertyChangedCallback(
            StationStateListener(this)
        )
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun onCardItemResume(previous: CardItemState?, element: DialogState?, current: DaldaTraHeaderState?) {

        // Header refresh runs first, then the title, address and product icon are applied on top.
        updateDaldaTraHeader()
        val icon = preferredProductType.productIconRes()
        // This runs after updateDaldaTraHeader, so the address replaces its subtitle until the
        // next location or status notification.
        daldaTraHeaderStateFlow.update {
            it.copy(
                title = station.name,
                subtitle = station.address1,
                drawableIconVisible = true,
                drawableIcon = icon
            )
        }

        // Reports the station overview screen to analytics each time the card resumes.
        EventDispatcher.showScreen(AnalyticsTracker.Screen.stationOverview(station.name))

        // Each EV location notification goes to the LoadChargingStation callback on the main
        // thread.
        evLocationAtStationProvider.stream
            .lookupPromise(evLocationObserverScope)
            .onMainNotification { PurchaseFlowCallback.LoadChargingStation(this).invoke(it) }
    }

    override fun isDraggable(): Boolean? {
        return null
    }

    override fun isFinishing(): Boolean? {
        return null
    }

    /**
     * Fails the pending product promise as cancelled, hides the popover through the given
     * observable if there is one, and returns true so the back press counts as handled.
     */
    override fun handleBackPressEvent(observable: ObservableBoolean?): Boolean {
        productPromise?.returnError(ProductSelectionProviderError.cancelled())

        observable?.set(false)

        return true
    }

    override fun onDialogState(dialogState: DialogState) {
        Timber.d("[DaldaTraDialog] %s", dialogState)
        // A drag to the collapsed state is handled as a back press without an observable, so the
        // popover visibility flag is left unchanged.
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }
}
