/*
 * Runs the parking info card pager. It builds a page component from the app graph, subscribes to
 * the parking pin state, and turns each state into a card view model that is appended to the
 * observable items list, with currentIndex moved to the newest card. Price results go to the
 * current card. A card press asks the start-parking delegate for an area, which is then sent to
 * the page component with the parked vehicle's location and, for a real price, its marketed price.
 * Payment and vehicle onboarding are checked in a coroutine first, and the micro onboarding flow
 * runs if either is unfinished. setParkedVehicle must be called before parking can start, and
 * onDestroy ends the state subscription.
 */
package shape.dk.okbil.pages.find.parking.info_card

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.bindings.AppContext
import com.google.android.gms.maps.model.LatLng
import coroutines.AppCoroutineScopeProvider
import coroutines.CoroutineScopeHolder
import app.di2.AppComponent
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import dk.brarono.okbilistkit.components.pages.find.parking.info_card.ParkingInfoCardPageComponent
import dk.brarono.okbilistkit.components.pages.find.parking.info_card.ParkingInfoCardPageComponentProtocol
import dk.brarono.okbilistkit.components.pages.find.parking.info_card.ParkingInfoCardState
import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import entrypoints.MicroOnboardingEntryPoint
import app.flow3.ComponentGraphAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location2.SimpleLocation
import app.logging2.Logger2.AutoStartLogger
import dagger.hilt.android.EntryPointAccessors
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import app.common.ObserverKey
import app.registry.ComponentHolder
import app.wash.api.ServiceLocator

/**
 * Both delegates must be passed in. The coroutine scope provider and the two onboarding components
 * default to lookups through three different access points, each cast to AppComponent, and callers
 * can pass their own instead.
 */
class ParkingInfoCardViewModel(
    private val startParkingDelegate: ParkingInfoCardStartParkingDelegate,
    private val routeDelegate: ParkingInfoCardRouteDelegate,
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider =
        (ServiceLocator.locate() as AppComponent).appCoroutineScopeProviderProvider.get(),
    private val microOnboardingFlowComponent: MicroOnboardingFlowComponent =
        (ComponentHolder.component as AppComponent).microOnboardingFlowComponentProvider.get(),
    private val microOnboardingFinishedComponent: MicroOnboardingFinishedComponent =
        (EntryPointAccessors.fromApplication(AppContext.get(), MicroOnboardingEntryPoint::class.java) as AppComponent)
            .microOnboardingFinishedComponentProvider.get()
) {
    /**
     * Assigned once in init, before the state subscription is made, so the observer never sees it
     * unset.
     */
    internal val pageComponent: ParkingInfoCardPageComponentProtocol

    /**
     * Identifies this subscription so onDestroy removes exactly the observer registered in init.
     */
    private val parkingInfoCardStateObserverKey = ObserverKey()

    /**
     * Pager page to show. moveToNextItemInPager sets it to the last index of items.
     */
    val currentIndex = ObservableField<Int>()

    /**
     * Cards are only ever appended; removeItems is the only place they are cleared. The element
     * type is nullable because setupMovingState appends whatever the current card's moving()
     * returns, or null when there is no current card.
     */
    var items: ObservableArrayList<Any?> = ObservableArrayList()

    /**
     * Keeps repeated outside notifications from appending a new outside card each time.
     */
    private var currentStateIsOutside = false

    /**
     * The card created most recently. Price and moving updates go to it, not to the card at
     * currentIndex.
     */
    private var currentParkingInfoCardItemViewModel: ParkingInfoCardItemViewModel? = null

    private var parkingArea: ParkingAreaProtocol? = null

    /**
     * Last price result, read by onParkingAreaSelected to pick the marketed price. It is cleared
     * whenever a new price load starts.
     */
    private var parkingAreaPrice: ParkingAreaPrice? = null

    /**
     * Stays null until setParkedVehicle is called, and while it is null neither start path does
     * anything.
     */
    private var parkedVehicleLocation: LatLng? = null

    /**
     * Only ParkingInfoCardItemViewModel entries are mapped to a layout, bound under the variable
     * id given here.
     */
    val itemView: OnItemBindClass<Any?> = OnItemBindClass<Any?>()
        .map(
            ParkingInfoCardItemViewModel::class.java,
            5,
            R.layout.card_parking_item
        )

    init {
        val appComponent = ComponentGraphAccessor.component() as AppComponent
        // The page component gets the pin state component, the purchase flow creator and a newly
        // created price component.
        pageComponent = ParkingInfoCardPageComponent(
            appComponent.parkingPinStateComponentProvider.get(),
            appComponent.parkingPurchaseFlowCreatorProvider.get(),
            appComponent.createParkingAreaPriceComponent()
        )

        // Each notification is cast to ParkingInfoCardState and routed through the companion into
        // didReloadState.
        pageComponent.observeParkingPinState(parkingInfoCardStateObserverKey)
            .onMainNotification {
                onInfoCardStateChanged(this@ParkingInfoCardViewModel, it as ParkingInfoCardState)
            }

        // The pager starts with one outside card. currentStateIsOutside is still false, so a first
        // outside notification appends a second outside card and only then sets the flag.
        setupOutsideParkingAreaState()
    }

    private fun didReloadState(infoCardState: ParkingInfoCardState) {
        AutoStartLogger.log("")
        when (infoCardState) {
            is ParkingInfoCardState.loadingPrice -> {
                parkingAreaPrice = null
                setInfoCard(infoCardState.parkingArea)
                moveToNextItemInPager()
            }
            is ParkingInfoCardState.priceReady -> {
                currentStateIsOutside = false
                setupPriceState(infoCardState.parkingArea, infoCardState.parkingAreaPrice)
            }
            is ParkingInfoCardState.readyWithoutPrice -> {
                currentStateIsOutside = false
                setupWithoutPriceState(infoCardState.parkingArea)
            }
            is ParkingInfoCardState.moving -> {
                setupMovingState()
            }
            is ParkingInfoCardState.outside -> {
                // For example, after a priceReady state the flag is false, so outside appends a
                // card and sets it. Further outside notifications append only when no area is set
                // and the list is empty.
                if (!currentStateIsOutside) {
                    setupOutsideParkingAreaState()
                    currentStateIsOutside = true
                } else if (parkingArea == null && items.isEmpty()) {
                    setupOutsideParkingAreaState()
                }
            }
        }
    }

    private fun setupOutsideParkingAreaState() {
        AutoStartLogger.log("")
        parkingArea = null
        // The press of this card goes to onInfoCardShown. The card becomes current, is appended
        // and is shown.
        val itemViewModel = ParkingInfoCardItemViewModel(
            { onInfoCardShown(this@ParkingInfoCardViewModel) },
            ParkingInfoCardItemViewModel.ParkingInfoCardItemState.outside,
            routeDelegate
        )
        this.currentParkingInfoCardItemViewModel = itemViewModel

        items.add(itemViewModel)
        moveToNextItemInPager()
    }

    private fun setupMovingState() {
        parkingArea = null
        // moving() is called on the current card and its result is appended, but currentIndex is
        // not moved.
        items.add(this.currentParkingInfoCardItemViewModel?.let {
            it.moving()
        })
    }

    private fun setupPriceState(
        parkingArea: ParkingAreaProtocol,
        parkingAreaPrice: ParkingAreaPrice
    ) {
        AutoStartLogger.log("")
        // Stored before branching, so onParkingAreaSelected can read it even when no current card
        // exists.
        this.parkingAreaPrice = parkingAreaPrice
        // Failure and free both call readyPrice with true, price calls it with false, and a
        // restricted timeslot passes only its message. With no current card, no card is updated.
        when (parkingAreaPrice) {
            is ParkingAreaPrice.failure -> {
                currentParkingInfoCardItemViewModel?.readyPrice(
                    parkingArea,
                    parkingAreaPrice.message,
                    true
                )
            }
            is ParkingAreaPrice.free -> {
                currentParkingInfoCardItemViewModel?.readyPrice(
                    parkingArea,
                    parkingAreaPrice.message,
                    true
                )
            }
            is ParkingAreaPrice.price -> {
                currentParkingInfoCardItemViewModel?.readyPrice(
                    parkingArea,
                    parkingAreaPrice.message,
                    false
                )
            }
            is ParkingAreaPrice.restrictedTimeslot -> {
                currentParkingInfoCardItemViewModel?.restrictedTimeslot(
                    parkingAreaPrice.message,
                )
            }
        }
    }

    private fun setupWithoutPriceState(parkingArea: ParkingAreaProtocol) {
        AutoStartLogger.log("")
        // The area is set here because setInfoCardWithoutPrice does not set it itself.
        this.parkingArea = parkingArea
        setInfoCardWithoutPrice(parkingArea)
        moveToNextItemInPager()
    }

    /**
     * Records the area and appends a loading card whose press goes to onInfoCardDismissed. The
     * loadingPrice branch shows that card afterwards.
     */
    private fun setInfoCard(parkingArea: ParkingAreaProtocol) {
        AutoStartLogger.log("")

        this.parkingArea = parkingArea

        val itemViewModel = ParkingInfoCardItemViewModel(
            { onInfoCardDismissed(this@ParkingInfoCardViewModel) },
            ParkingInfoCardItemViewModel.ParkingInfoCardItemState.loading(parkingArea),
            routeDelegate
        )
        this.currentParkingInfoCardItemViewModel = itemViewModel

        items.add(itemViewModel)
    }

    private fun setInfoCardWithoutPrice(parkingArea: ParkingAreaProtocol) {
        AutoStartLogger.log("")
        // The press of this card goes to onInfoCardAction, which leads to the same pressListener
        // as the other cards.
        val itemViewModel = ParkingInfoCardItemViewModel(
            { onInfoCardAction(this@ParkingInfoCardViewModel) },
            ParkingInfoCardItemViewModel.ParkingInfoCardItemState.withoutPrice(parkingArea),
            routeDelegate
        )
        this.currentParkingInfoCardItemViewModel = itemViewModel

        items.add(itemViewModel)
    }

    private fun moveToNextItemInPager() {
        // With three items this sets 2. Every caller appends first, so the value is at least 0.
        currentIndex.set(items.size - 1)
    }

    private fun pressListener() {
        // The delegate's callback hands back the area, which goes on to onParkingAreaSelected.
        startParkingDelegate.selectedParkingArea { parkingArea -> onParkingAreaSelected(this@ParkingInfoCardViewModel, parkingArea) }
    }

    /**
     * Clears the area and all cards, then leaves a single outside card shown at index 0.
     * currentStateIsOutside is left unchanged.
     */
    fun removeItems() {
        this.parkingArea = null
        items.clear()
        setupOutsideParkingAreaState()
    }

    fun invokeStartParkingFromFrontPageWhenTheViewIsRendered(parkingArea: ParkingAreaProtocol) {
        // Starts at once with the parked location, without a marketed price and without the
        // onboarding check that onParkingAreaSelected makes.
        this.parkedVehicleLocation?.let { parkedVehicleLocation ->
            pageComponent
                .startParking(
                    parkingArea,
                    SimpleLocation(
                        parkedVehicleLocation.latitude,
                        parkedVehicleLocation.longitude
                    )
                )
        }
    }

    fun onDestroy() {
        // Uses the same key as init, so only this view model's observer is removed.
        pageComponent.stopObserveParkingPinState(parkingInfoCardStateObserverKey)
    }

    private fun getCoroutineScope(): CoroutineScope {
        // The provider is cast to CoroutineScopeHolder to reach its scope.
        return (appCoroutineScopeProvider as CoroutineScopeHolder).scope
    }

    fun setParkedVehicle(latLng: LatLng) {
        this.parkedVehicleLocation = latLng
    }

    companion object {
        /**
         * ParkingInfoCardSwitchFunction0 0 to 2: the press of the outside card, of a card loading
         * its price and of a card without price; each asks for the area to start parking in.
         */
        @JvmStatic
        fun onInfoCardShown(viewModel: ParkingInfoCardViewModel) {
            viewModel.pressListener()
        }

        @JvmStatic
        fun onInfoCardDismissed(viewModel: ParkingInfoCardViewModel) {
            viewModel.pressListener()
        }

        @JvmStatic
        fun onInfoCardAction(viewModel: ParkingInfoCardViewModel) {
            viewModel.pressListener()
        }

        /** ParkingInfoCardSwitchFunction1 0: the parking pin's state as the info card shows it. */
        @JvmStatic
        fun onInfoCardStateChanged(viewModel: ParkingInfoCardViewModel, infoCardState: ParkingInfoCardState) {
            viewModel.didReloadState(infoCardState)
        }

        /**
         * ParkingInfoCardSwitchFunction1's other kinds: the area the card's press confirmed.
         * Nothing starts until setParkedVehicle has supplied a location. The marketed price is
         * only sent when the last price result was a real price.
         */
        @JvmStatic
        fun onParkingAreaSelected(viewModel: ParkingInfoCardViewModel, parkingArea: ParkingAreaProtocol) {
            // The location captured here as it is reused by both start paths, including the one
            // inside the onboarding callback.
            viewModel.parkedVehicleLocation?.let {
                // For example, when the last result was free, failure or a restricted timeslot, or
                // no price has arrived yet, marketedPrice is null.
                val marketedPrice = (viewModel.parkingAreaPrice as? ParkingAreaPrice.price)?.marketedPrice
                viewModel.getCoroutineScope().launch {
                    // hvis først gang onboarding flow for at komme til at betale
                    if (viewModel.microOnboardingFinishedComponent.paymentOnboardingIsFinished() && viewModel.microOnboardingFinishedComponent.vehicleOnboardingIsFinished()) {
                        viewModel.pageComponent
                            .startParking(
                                parkingArea,
                                SimpleLocation(
                                    it.latitude,
                                    it.longitude
                                ),
                                marketedPrice
                            )
                    } else {
                        // The flow component is handed a callback that starts parking with the
                        // same area, location and marketed price.
                        viewModel.microOnboardingFlowComponent.startMicroOnboardingFlow(
                            MicroOnboardingFlowType.PARKING
                        ) {
                            viewModel.pageComponent
                                .startParking(
                                    parkingArea,
                                    SimpleLocation(
                                        it.latitude,
                                        it.longitude
                                    ),
                                    marketedPrice
                                )
                        }
                    }
                }
            }
        }
    }
}
