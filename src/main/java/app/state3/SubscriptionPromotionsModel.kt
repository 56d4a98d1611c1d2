/*
 * Builds the list of arrival items for the services screen from payment methods, wash
 * subscriptions, vehicles, wash products and a wash-hall count, and runs the user-validation
 * dialog. uiState takes one value from each of six flows and turns them into an OkServicesUiState.
 * Subscriptions get car names from vehicles, and business builds get no subscription items.
 * Payment cards become a card promotion, a single-card item or a multi-card item. validationState
 * is shared: uiState reads it as isLoading, and it is exposed as the writable addCardPending.
 * validateUser shows a bottom sheet with a ValidationSuggestionStep and starts payment-method
 * validation only when the user accepts.
 */
package app.state3

import app.adapters.WrappedFlow
import app.bindings.AppContext
import app.evcharging.navigation.WashProductsLoader
import app.login3.ValidationSuggestionStep
import app.ui.common.BaseActivity2
import com.google.android.gms.internal.mlkit_vision_barcode.cf_2
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dialogs.BottomSheetKind
import dialogs.DialogFactory
import dialogs.DialogFactory2
import dialogs.NavigationStack
import dialogs.NavigationPresenterCreator
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.components.pages.user.payment.PaymentMethodPageComponent
import dk.brarono.okdevicekit.entities.PaymentMethodValidity
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.okstationskit.entities.StationType
import dk.brarono.okstationskit.models.stations.StationsComponentFactory
import dk.brarono.okstationskit.models.stations.StationsComponentProtocol
import dk.brarono.sharedapplication.BuildFlavor
import killswitch.ResourceStringProvider
import resources.ResourceProvider
import app.common.ValueProvider
import dk.brarono.jalverex.entities.JalveRexProduct
import dk.brarono.jalverex.entities.VelteTecSubscription
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow as SafeFlow
import kotlinx.coroutines.flow.Flow

class SubscriptionPromotionsModel(
    val stationComp: RegisteredPaymentMethodComponentInterface,
    val deviceComponent: DeviceProviderComponentInterface,
    val vehicleComponent: VehiclesComponentInterface,
    private val stationsComponentFactory: StationsComponentFactory,
    private val anyNavigationViewModelCreator: DialogFactory,
    private val navigator: DialogFactory2,
    private val paymentPageComponent: PaymentMethodPageComponent,
    private val resourceProvider: ResourceProvider,
    private val profileWashDataProvider: WashProductsLoader,
) : UiEvent {

    /**
     * Created once per model and covers only OK and truck stations; washHallCount reads its cached
     * stations.
     */
    private val stationsComponent: StationsComponentProtocol =
        stationsComponentFactory.create(listOf(StationType.ok, StationType.truck))

    /**
     * Resolved at construction. Any flavor string other than consumer or business throws
     * IllegalStateException, so the model cannot be built.
     */
    private val service: BuildFlavor =
        when (hb_2.FLAVOR) {
            "consumer" -> BuildFlavor.Consumer
            "business" -> BuildFlavor.Business
            else -> error("Unknown build flavor: ${hb_2.FLAVOR}")
        }

    /**
     * This is a cold flow, so each collector reruns the block. The block waits for the cached
     * stations and emits one value: the total number of wash halls over all stations. For example,
     * two stations with 3 and 4 halls give 7. If no cached value is available, the fixed fallback
     * count is emitted instead.
     */
    private val washHallCount: Flow<Int> = SafeFlow {
        emit(
            stationsComponent
                .cachedStations()
                .waitForResult()
                .valueOrNull
                ?.flatMapTo(mutableListOf()) { it.washHalls }
                ?.size ?: 275
        )
    }

    private val vehiclesFlow = vehicleComponent.vehiclesFlow

    private val allPaymentMethodFlow = stationComp.allPaymentMethodFlow

    /**
     * Starts false. uiState reads it as isLoading, so writes through addCardPending change the
     * loading flag of the built state.
     */
    private val validationState = MutableStateFlow(false)

    /** The add-card flow's pending state: the same flow as validationState, reset when adding starts. */
    val addCardPending: MutableStateFlow<Boolean>
        get() = validationState

    /**
     * The lambda receives one value from each of the six flows, in the order listed, and builds
     * the whole screen state from them.
     */
    val uiState =
        cf_2.a(
            WrappedFlow(20, allPaymentMethodFlow, this) as Flow<List<ServicesOkCard>>,
            profileWashDataProvider.subscriptionsStream as Flow<List<VelteTecSubscription>>,
            vehiclesFlow,
            washHallCount,
            validationState,
            profileWashDataProvider.productsFlow as Flow<ValueProvider<List<JalveRexProduct>>?>,
        ) { paymentMethods, freeSubscriptions, vehicles, count, isLoading, products ->
            // Fall back to the registration number when no matching vehicle brand is found.
            val subscriptionWithCarNames = freeSubscriptions.filterNotNull().map { subscription ->
                val vehicleBrand =
                    vehicles.valueOrNull?.firstOrNull { it.registrationNumber == subscription.vehicleRegistrationNumber }
                        ?.brand
                        ?: subscription.vehicleRegistrationNumber
                // Null subscriptions are dropped first. If the vehicle value is absent, every
                // subscription uses its registration number as the car name.
                JalveRexWithCarName(subscription, vehicleBrand)
            }

            // Null or empty products give null, which later suppresses the promotion; monthly
            // prices of 129 and 99 give 99.
            val minimumPrice = (products?.value ?: emptyList()).minOfOrNull { product ->
                product.pricePerMonthIncludingMoms
            }

            val allProducts = products?.value

            // Chooses the subscription part of the list. Business builds get nothing. A consumer
            // with no subscriptions gets at most one promotion. Otherwise there is one
            // Subscription item per subscription, in stream order.
            val subscriptionsServices =
                if (service.isBusiness) {
                    emptyList()
                } else if (subscriptionWithCarNames.isEmpty()) {
                    // Without any product price there is nothing to advertise, so the list stays
                    // empty. When campaigns exist, the text is the first short description that is
                    // still non-blank after trimming.
                    if (minimumPrice != null) {
                        // No campaigns gives no text; campaigns without a usable description give the default text
                        val campaignText =
                            allProducts?.mapNotNull { product ->
                                product.jalveRexCampaign
                            }
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { campaigns ->
                                    campaigns.mapNotNull { campaign ->
                                        campaign.campaignShortDescription?.trim()
                                    }
                                        .firstOrNull { !it.isBlank() }
                                        ?: (resourceProvider as ResourceStringProvider)
                                            .getString(R.string.wash_subscription_default_campaing)
                                }
                        listOf(OkVelteTecPromotion(minimumPrice, campaignText))
                    } else {
                        emptyList()
                    }
                } else {
                    subscriptionWithCarNames.map { Subscription(it) }
                }

            // If any card has Conditional validity, only manually added cards are listed, always
            // followed by the SolveFenViewModel prompt.
            val servicesOkCards = if (paymentMethods.isNotEmpty() && paymentMethods.any { paymentMethod ->
                paymentMethod.card.validity() is PaymentMethodValidity.Conditional
            }) {
                // For example, three cards with one Conditional and two manually added give
                // [OkCards(two cards), AddCardItem]. With no manually added card, only AddCardItem
                // remains.
                val paymentMethodsWithCreatedOn = paymentMethods.filter { it.isManuallyAdded }
                val okCards = if (paymentMethodsWithCreatedOn.size > 1) {
                    OkCards(paymentMethodsWithCreatedOn, service)
                } else if (paymentMethodsWithCreatedOn.size == 1) {
                    OkCard(paymentMethodsWithCreatedOn.single(), service)
                } else {
                   null
                }

                val payAttentionCard = listOf(AddCardItem)
                listOfNotNull(okCards).plus(payAttentionCard)

            } else if (paymentMethods.isEmpty()) {
                // Show an extra card to purchase payment card
                listOf(OkCardPromotion(service))
            } else if (paymentMethods.size == 1) {
                // Show the single card
                listOf(OkCard(paymentMethods.single(), service))
            } else {
                // Show all cards
                listOf(OkCards(paymentMethods, service))
            }


            // A consumer with one card, no subscriptions and a lowest price of 99 gets
            // [OkVelteTecPromotion(99, …), OkCard]. In every other case the card items come first.
            val okServices : List<ArrivalItem> = when {
                paymentMethods.isNotEmpty() && subscriptionWithCarNames.isEmpty() ->
                    // User has cards but no subscriptions: put subscription services first
                    subscriptionsServices.plus(servicesOkCards)

                else -> servicesOkCards.plus(subscriptionsServices)

            }

            // sortedBy is stable and orders false before true, so DestinationItem entries move to
            // the end while all others keep their relative order.
            val sorted = okServices.sortedBy { it is DestinationItem }

            // Consumer builds always show the link. Business builds show it only when an OkCard or
            // OkCards item is present, not for a promotion or an AddCardItem alone.
            val showSeeMoreText = service.isConsumer || sorted.any { it is OkCard || it is OkCards }

            OkServicesUiState(
                okServices = sorted,
                washHallsList = count,
                isLoading = isLoading,
                showSeeAllOkCards = showSeeMoreText,
            )
        }

    /**
     * Suspends until the user answers the validation suggestion. The sheet is dismissed in both
     * outcomes.
     */
    suspend fun validateUser() {

        // Height wrapping is set before the sheet is handed to the dialog flow.
        val sheet = anyNavigationViewModelCreator.create(BottomSheetKind)
        sheet.wrapHeight.set(true)

        // Requires a current activity that is a BaseActivity2. A missing activity throws at the
        // !!, and an activity of another type throws at the cast.
        val activity = AppContext.currentActivity.get()!!

        val dialogFlowState = navigator.createDialog(activity as BaseActivity2).createDaldaTra(sheet)

        val step = ValidationSuggestionStep()

        // The returned presenter is kept so that validation can continue in the same popover.
        val navigationPresenter = dialogFlowState.showPopover(step, true)


        val validate = step.suggestValidation().waitForResult()

        // Only an explicit true proceeds. False, an absent value or a failed result just dismisses
        // the sheet.
        if (validate.valueOrNull == true) {

            // Validation starts from a fresh NavigationStack on the existing presenter, with a
            // status component bound to the same dialog flow state.
            val state = NavigationPresenterCreator(navigationPresenter, NavigationStack())

            val paymentSystemState = UserCoordinatorStatusComponent(dialogFlowState)


            paymentPageComponent.beginUserValidation(
                state,
                paymentSystemState
            )

            // Dismissed only after beginUserValidation returns.
            sheet.dismiss()
        }else{
            sheet.dismiss()
        }

    }


}
