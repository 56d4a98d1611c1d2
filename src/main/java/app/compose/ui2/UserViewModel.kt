/*
 * Builds the user screen's state and events. The init block combines the user, onboarding,
 * preferences, sponsor club, services, home charger, vehicle accounting, vehicle and receipt flows
 * into uiState. It also starts API syncs on the receipt delegate's scope and forwards both dialog
 * helpers' events into eventsFlow. In business builds, the consumer-only sources become fixed null
 * flows, as chosen by buildFlavor, which is declared before init so it is already set when init
 * reads it. The home charger actions pass straight through to the charger delegate.
 */
package app.compose.ui2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2

import app.addvehicle.AddVehicleCreatorComponent
import app.adapters.combine
import app.common.ObserverKey
import app.config2.ParkingReceiptViewModel
import app.config2.ReceiptListViewModel
import app.evcharging.model.EVIdentifier
import featurekit.FeatureHolder
import app.onboarding2.MicroOnboardingDialogFlowHelper
import app.preferences.UserPreferencesStore
import app.state3.OkServicesUiState
import app.state3.SubscriptionPromotionsModel
import app.state3.UiEvent
import app.vehicles.BrareRixBase
import app.vehicles.VehicleAccountingLoading
import app.vehicles.ProfileVehicleAccountingDelegate
import app.webview.WebViewComponent

import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.okbilistkit.components.models.app_switch.HomeAppSwitchInterface
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowComponent
import dk.brarono.okbilistkit.components.models.sponsor_club.PaymentMethodSponsorClub
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2
import dk.brarono.okbilistkit.features.features.UserFeature
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesServiceProviderInterface
import dk.brarono.profile.user.homecharger.HomeChargerActions
import dk.brarono.profile.user.homecharger.HomeChargerBaseState
import dk.brarono.profile.user.UserInternalPreferences
import dk.brarono.sharedapplication.BuildFlavor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * User Screen View Model
 */
class UserViewModel(
    feature: FeatureHolder<*>,
    val userComponent: UserStoreComponentInterface,
    val microOnboardingFinishedComponent: MicroOnboardingFinishedComponent,
    val microOnboardingFlowComponent: MicroOnboardingFlowComponent,
    val microOnboardingDialogFlowHelper: MicroOnboardingDialogFlowHelper,
    val userOkServicesDelegate: UiEvent,
    val userRennoFenChargerCardPanelDelegate: HomeChargerActions,
    userVehicleAccountingOverviewDelegate: ProfileVehicleAccountingDelegate,
    val vehicleComponent: VehiclesServiceProviderInterface,
    val homeDelegate: ReceiptListViewModel,
    val sponsorClubComponent: SponsorClubComponentInterfaceV2,
    val homeAppSwitchProvider: HomeAppSwitchInterface,
    val purchaseOverviewsDelegate: AddVehicleCreatorComponent,
    val webNavigator: WebViewComponent,
    val receiptDialogFlowHelper: ParkingReceiptViewModel,
    val userInternalPreferencesCache: OkCacheDataStore<UserInternalPreferences>,
) : ViewModel(), HomeChargerActions {

    /**
     * Evaluated once at construction. Any FLAVOR value other than the two listed makes error throw
     * IllegalStateException, so the view model cannot be built.
     */
    val buildFlavor = when (hb_2.FLAVOR) {
        "consumer" -> BuildFlavor.Consumer
        "business" -> BuildFlavor.Business
        else -> error("Unknown build flavor: ${hb_2.FLAVOR}")
    }

    /**
     * Assigned in init from the UserFeature's preferences feature; OtherSectionClickHandler opens
     * preferences through it.
     */
    val userPreferencesStore: UserPreferencesStore

    /**
     * Created without replay or buffer. Emit suspends until every current subscriber has taken the
     * event, and an event emitted while nobody collects is lost.
     */
    private val eventChannel: MutableSharedFlow<UserScreenEvent>

    val eventsFlow: SharedFlow<UserScreenEvent>

    /**
     * Vehicle accounting overview
     * Only for Consumer users
     */
    val vehicleOverviewState: StateFlow<BrareRixBase?>

    /**
     * EV Home Charger state
     * Only for Consumer users
     */
    val homeChargerState: StateFlow<List<HomeChargerBaseState>?>

    /**
     * User Screen UI state
     */
    val uiState: StateFlow<UserUiState>

    /**
     * Assignment order matters: vehicleOverviewState and homeChargerState must be set before
     * uiState, whose initial value reads their current values.
     */
    init {
        // Each user emission is reduced to valueOrNull before it reaches BannerTypeLambda, which
        // therefore sees null when no value is present. The banner stays null until all four
        // sources have emitted. WhileSubscribed(5_000) keeps the upstreams running for five
        // seconds after the last collector leaves.
        val userFlow = userComponent.userFlow

        // Which onboarding banner to show
        val bannerTypeFlow = combine(
            userFlow.map { it.valueOrNull },
            microOnboardingFinishedComponent.observePaymentOnboardingIsFinished(),
            microOnboardingFinishedComponent.observeVehicleOnboardingIsFinished(),
            userInternalPreferencesCache.cacheFlow,
            BannerTypeLambda(this),
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = null,
        )

        // Requires feature.get() to return a UserFeature; any other value makes the cast throw
        // ClassCastException during construction.
        val userPreferencesFeature = (feature.get() as UserFeature).userPreferencesFeature
        userPreferencesStore = UserPreferencesStore(userPreferencesFeature)

        val key = ObserverKey()

        eventChannel = MutableSharedFlow()
        eventsFlow = eventChannel.asSharedFlow()

        /**
         * Notifications and SponsorClubs
         * Only for Consumer users
         */
        val notificationFlow =
            if (buildFlavor.isConsumer) {
                // The cast gives each emission the nullable list type, so both branches share the
                // type of flowOf(null).
                sponsorClubComponent.observePaymentMethodSponsorClubs(
                    key,
                ).notificationFlow.map { it as List<PaymentMethodSponsorClub>? }
            } else {
                // flowOf(null) emits once and completes, and combine keeps that last null, so
                // business builds always carry no notifications.
                flowOf(null)
            }

        vehicleOverviewState =
            if (buildFlavor.isConsumer) {
                // With no timeout, WhileSubscribed() stops the upstream as soon as the last
                // collector leaves. Collectors first see VehicleAccountingLoading.
                userVehicleAccountingOverviewDelegate.state.stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(),
                    initialValue = VehicleAccountingLoading,
                )
            } else {
                // A fixed null that never changes, so uiState carries no vehicle accounting in
                // business builds.
                MutableStateFlow(null)
            }

        homeChargerState =
            if (buildFlavor.isConsumer) {
                // Starts as an empty list, which keeps a consumer with no charger data yet apart
                // from the business null below.
                userRennoFenChargerCardPanelDelegate.getStatusFlow().stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(),
                    initialValue = emptyList(),
                )
            } else {
                MutableStateFlow(null)
            }

        // Requires the delegate to be a SubscriptionPromotionsModel; otherwise this cast throws
        // ClassCastException.
        val okServicesFlow = (userOkServicesDelegate as SubscriptionPromotionsModel).uiState
        // A failed vehicle load shows no vehicles.
        val vehicleFlow = vehicleComponent.vehicleFlow.map { it.valueOrNull ?: emptyList() }
        // Each receipts emission is marked as loaded, so isLoading is true only in uiState's
        // initial value.
        val purchaseOverviewsFlow = homeDelegate.sharedReceiptsFlow.map {
            PurchaseOverviewsUiState(false, it)
        }

        // combine produces its first UserUiState only after all seven flows have emitted; until
        // then, collectors get the initial value below. isHomeAppInstalled is queried again on
        // each combination, so a change in it shows only when one of the flows emits.
        uiState = combine(
            notificationFlow,
            okServicesFlow,
            bannerTypeFlow,
            homeChargerState,
            vehicleOverviewState,
            vehicleFlow,
            purchaseOverviewsFlow,
        ) { notifications, okServices, bannerType, evChargerState, brareRix, vehicles, purchaseOverviews ->
            UserUiState(
                notifications,
                okServices,
                bannerType,
                evChargerState,
                brareRix,
                vehicles,
                purchaseOverviews,
                homeAppSwitchProvider.isHomeAppInstalled(),
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = UserUiState(
                emptyList(),
                OkServicesUiState(emptyList(), 275, false, false),
                null,
                homeChargerState.value,
                vehicleOverviewState.value,
                emptyList(),
                PurchaseOverviewsUiState(true, emptyList()),
                homeAppSwitchProvider.isHomeAppInstalled(),
            ),
        )

        // The six syncs run as separate coroutines on homeDelegate's scope, with no order between
        // them. Their lifetime follows that scope rather than viewModelScope, and every new view
        // model launches them again.
        val appSyncScope = homeDelegate.scope
        appSyncScope.launch {
            homeDelegate.syncWithApi()
        }
        appSyncScope.launch {
            homeDelegate.syncConfigurationsWithApi()
        }
        appSyncScope.launch {
            homeDelegate.syncReceiptsWithApi()
        }
        appSyncScope.launch {
            homeDelegate.syncOfflineConfigurations()
        }
        appSyncScope.launch {
            homeDelegate.syncOfflineReceiptsWithApi()
        }
        appSyncScope.launch {
            // The vehicles are fetched again; vehicleFlow, and with it the vehicle count shown,
            // follows.
            vehicleComponent.getVehicles()
        }

        // Forward the dialog helpers' events to the screen
        viewModelScope.launch {
            // Each helper is collected in its own coroutine because collect does not return while
            // its flow is active. In a single coroutine, the second helper would never be reached.
            microOnboardingDialogFlowHelper.events.collect {
                eventChannel.emit(it)
            }
        }
        viewModelScope.launch {
            // Because emit suspends until subscribers receive the event, a slow screen collector
            // also holds up this helper's collection.
            receiptDialogFlowHelper.events.collect {
                eventChannel.emit(it)
            }
        }
    }

    /**
     * EV Home Charger card panel actions
     */
    override fun startSession(
        context: Context,
        stationId: EVIdentifier,
        chargerId: EVIdentifier,
    ) {
        userRennoFenChargerCardPanelDelegate.startSession(context, stationId, chargerId)
    }

    override fun stopSession(context: Context) {
        userRennoFenChargerCardPanelDelegate.stopSession(context)
    }

    /**
     * Suspends; HomeEventHandler calls it from a coroutine in viewModelScope.
     */
    override suspend fun fetchStation(station: RennoFenStation) {
        userRennoFenChargerCardPanelDelegate.fetchStation(station)
    }

    override fun observeSession(
        context: Context,
        stationId: EVIdentifier,
        chargerId: EVIdentifier,
    ) {
        userRennoFenChargerCardPanelDelegate.observeSession(context, stationId, chargerId)
    }

    /**
     * Returns the delegate's flow itself, not homeChargerState, so it has no initial value and is
     * not replaced by null in business builds.
     */
    override fun getStatusFlow(): Flow<List<HomeChargerBaseState>> {
        return userRennoFenChargerCardPanelDelegate.getStatusFlow()
    }
}
