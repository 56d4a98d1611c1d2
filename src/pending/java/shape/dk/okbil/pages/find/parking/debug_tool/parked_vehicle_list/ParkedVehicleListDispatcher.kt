package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list

import androidx.activity.OnBackPressedCallback
import androidx.camera.camera2.internal.r0_2
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation3.runtime.NavEntry
import app.bindings.AppConfigurationProvider
import app.bindings.AppConfigurationComponent
import app.config2.PaymentMethodsObserver
import callbacks.SuspendCallback
import consumptionsheet.BrareRixSheetViewModel
import coroutinescope.CoroutineLauncher
import destinations.DestinationContent
import destinations.DestinationContentSingletons
import destinations.Destination
import destinations.DestinationHost
import destinations.DetailDestination
import destinations.MainDestination
import destinations.StaticDestination
import app.compose4.ViewModelComponentImpl
import dialogstate.DialogState
import dialogstate.DialogStateHolder
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import dk.brarono.okbilistkit.components.models.arrival.ProductArrivalStatus
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodError
import dk.brarono.okbilistkit.components.pages.user.payment.PaymentMethodsCollection
import dk.brarono.okbilistkit.features.features.StationsFeature
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.okdevicekit.entities.supposedToHavePinCode
import dk.brarono.sharedapplication.AppConfiguration
import ev.filter.ui.BrameZaViewModel
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import java.lang.reflect.InvocationTargetException
import lifecycleeffects.LifecycleEffectResult
import app.logging2.Logger2 as LogProvider
import paymentactions.PaymentMethodItem
import paymentactions.SelectPaymentMethodAction
import paymentmethods.PaymentMethodsPageComponent
import paymentmethods.PaymentMethodsViewModel
import resume.ResumeAwareViewModel
import resume.ResumeJob
import shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingMicroOnboardingDialogComponent
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewModel
import shape.dk.okbil.pages.find.point_of_interest_card.PointOfInterestCardPageComponent
import shape.dk.okbil.pages.find.process_indicator.MapFilterSubscriberComponent
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorPageComponent
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorViewModel
import shape.dk.okbil.pages.find.process_indicator.state.ProcessIndicatorPage
import shape.dk.okbil.pages.find.station.MapStationsViewModel
import shape.dk.okbil.pages.find.station.OKStationsAllowedTypeComponent
import shape.dk.okbil.pages.frontpage.FrontPageBaseViewModel
import shape.dk.okbil.pages.frontpage.FrontPageStationObserverComponent
import shape.dk.okbil.pages.frontpage.frontPageScreen
import shape.dk.okbil.pages.microonboarding.welcome.MicroOnboardingWelcomeViewModel
import shape.dk.okbil.pages.video.VideoActivity
import torsaria.definitions.PaymentTransaction
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.paymentauthorization.okcard.providers.retrieveCachedPin
import ui.ChargingViewModel
import ui.Content
import ui.PriceDetailsPage
import ui.PriceError
import ui.PriceLoading
import app.checkout.StationPaymentViewModel
import washselection.WashFreeCouponUtils
import washselection.WashProductListItem
import washselection.WashProductSelectionComponent

/**
 * Single-argument callback that runs the body selected by [index] against the captured [target].
 */
class ParkedVehicleListDispatcher(
    val target: Any?,
    val index: Int
) : Function1<Any?, Any?> {

    // The configuration source is accepted but not kept.
    constructor(check: PaymentMethodsObserver, configurationSource: AppConfigurationComponent) : this(check, 20)

    /**
     * The index picks one body, and the argument is cast to the type that body expects, so a
     * mismatched argument throws ClassCastException instead of being ignored. An index with no
     * case returns the target unchanged.
     */
    override operator fun invoke(argument: Any?): Any? {
        return when (index) {
            0 -> {
                val vm = target as ParkedVehicleListViewModel
                val text = argument as String
                // An empty search text clears the filter
                if (text.isEmpty()) {
                    vm.setSearchText(null)
                } else {
                    vm.setSearchText(text)
                }
            }
            1 -> CameraParkingMicroOnboardingDialogComponent.dismissLoginFailed(
                target as CameraParkingMicroOnboardingDialogComponent,
                argument as Boolean
            )
            2 -> ParkingProductSelectionViewModel.setNumOfVehicles(
                target as ParkingProductSelectionViewModel,
                argument as Int
            )
            3 -> PointOfInterestCardPageComponent.schedulePointOfInterestStream(
                target as PointOfInterestCardPageComponent,
                argument as () -> Unit
            )
            4 -> MapFilterSubscriberComponent.dispatchFilterStream(
                target as MapFilterSubscriberComponent,
                argument as () -> Unit
            )
            // Stream callbacks are executed on the component's queue
            5 -> (target as ProcessIndicatorPageComponent).async { (argument as () -> Unit)() }
            6 -> ProcessIndicatorViewModel.onPageChanged(
                target as ProcessIndicatorViewModel,
                argument as ProcessIndicatorPage
            )
            7 -> MapStationsViewModel.postArrivalStatus(
                target as MapStationsViewModel,
                argument as ProductArrivalStatus
            )
            8 -> OKStationsAllowedTypeComponent.onStationsFeatureUpdated(
                target as OKStationsAllowedTypeComponent,
                argument as StationsFeature
            )
            9 -> (argument as NavGraphBuilder).frontPageScreen(viewModel = target as FrontPageBaseViewModel)
            10 -> FrontPageStationObserverComponent.onFuelPaymentChanged(
                target as FrontPageStationObserverComponent,
                argument as PaymentTransaction
            )
            11 -> (argument as MicroOnboardingWelcomeViewModel.Factory).create(target as MicroOnboardingFlowType)
            12 -> VideoActivity.handleBackPressed(target as VideoActivity, argument as OnBackPressedCallback)
            13 -> {
                val viewModel = target as ResumeAwareViewModel
                // The job is launched in viewModelScope, so it is cancelled together with the view
                // model.
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ResumeJob(viewModel, null, 2), 3)
                LifecycleEffectResult(2)
            }
            14 -> {
                val holder = target as DialogStateHolder
                val dialogState = holder.dialogState
                val value = dialogState.value
                // A null dialog state stays null. Otherwise it is replaced by a copy rather than
                // mutated, so observers of the value see a new instance.
                dialogState.setValue(
                    if (value != null) {
                        DialogState.copyWithDefaults(
                            value, null, null, null, null, null, null, null, false, null, null, null, 4095
                        )
                    } else {
                        null
                    }
                )
                Unit
            }
            15 -> {
                val viewModel = target as BrameZaViewModel
                val newOnScreenFilter = argument as BrameZaOptions
                // The on-screen filter is handed to the view model as is.
                viewModel.onScreenFilterUpdate(newOnScreenFilter)
                Unit
            }
            // Nothing to do for this callback.
            16 -> Unit
            17 -> {
                val state = target as AnchoredDraggableState<*>
                val scope = argument as GraphicsLayerScope
                // The layer's vertical translation follows the anchored drag offset. requireOffset
                // throws if the offset has not been initialized yet.
                scope.translationY = state.requireOffset()
                Unit
            }
            // The polymorphic serializer's own descriptor body: element "type" (its string
            // descriptor) and element "value" (the contextual descriptor named after the base class),
            // carrying over the serializer's annotations.
            18 -> libraryLambda(
                PolymorphicSerializer::class.java,
                "descriptor_delegate\$lambda\$1\$lambda\$0",
                target as PolymorphicSerializer<*>,
                argument as ClassSerialDescriptorBuilder
            )
            19 -> {
                val component = target as WashProductSelectionComponent
                val washProductListItem = argument as WashProductListItem
                val productId: Int = washProductListItem.product.id
                val velteTecProductRequest = component.state.value.velteTecProductRequest
                val product = component.washOptions.washProducts.firstOrNull { it.id == productId }
                // The promise is resolved only for a product that is present in washOptions and
                // selectable. Any other tap returns nothing and leaves the promise pending.
                if (product != null && product.isSelectable) {
                    // The free coupon applies whenever the lookup returns any non-null value. The
                    // value itself is not used.
                    val shouldApplyFreeCoupon = WashFreeCouponUtils.getShouldApplyFreeCoupon(
                        product,
                        velteTecProductRequest,
                        component.washOptions.velteTecSubscriptionProducts
                    ) != null
                    component.selectionPromise?.returnValue(WashProductSelection(product, shouldApplyFreeCoupon))
                }
                Unit
            }
            20 -> {
                val check = target as PaymentMethodsObserver
                val collection = argument as PaymentMethodsCollection
                val okCards = collection.okCards
                val okCardsDigital = collection.okCardsDigital
                val onResult = check.function
                // In the business configuration, the result is true only when there is no
                // business-type physical card and no digital card at all. Digital cards count
                // whatever their type. The consumer configuration always reports false.
                when (AppConfigurationComponent().currentAppConfiguration()) {
                    AppConfiguration.business -> {
                        val businessCards = okCards.filter { it.cardType == OkCard.OKCardType.business }
                        onResult.invoke(businessCards.isEmpty() && okCardsDigital.isEmpty())
                    }
                    AppConfiguration.consumer -> onResult.invoke(false)
                }
                Unit
            }
            21 -> {
                val viewModel = target as PaymentMethodsViewModel
                val item = argument as PaymentMethodItem
                // A selection is routed through onAction, so it follows the same path as other
                // payment-method actions.
                viewModel.onAction(SelectPaymentMethodAction(item))
                Unit
            }
            22 -> {
                val component = target as PaymentMethodsPageComponent
                val enabled = argument as Boolean
                // The enabled flag is written directly, without any further check.
                component.isEnabled.set(enabled)
                Unit
            }
            23 -> {
                val club = target as SponsorClub
                val receiver = argument as SemanticsPropertyReceiver
                // The accessibility description combines a fixed prefix with the club's name.
                receiver.contentDescription = "Sponsor " + club.name
                Unit
            }
            // The animation search's own filter body: whether the element is an animateContentSize.
            24 -> libraryLambda(
                AnimationSearch.AnimateContentSizeSearch::class.java,
                "addAnimations\$lambda\$5\$lambda\$4\$lambda\$3",
                target as AnimationSearch.AnimateContentSizeSearch,
                argument as Modifier.Element
            )
            25 -> {
                val viewModel = target as ChargingViewModel
                val hourIndex = argument as Int
                val uiState = viewModel.uiState
                when (val content = uiState.value.status) {
                    is Content -> {
                        val pricing = content.pricing
                        // hourIndex is used as a position in hourPrices without a bounds check, so
                        // an out-of-range value throws. Only the content state is rebuilt with the
                        // new selected hour price, and every other field is copied across
                        // unchanged.
                        val selectedHourPrice = pricing.hourPrices[hourIndex]
                        uiState.value = PriceDetailsPage(
                            Content(
                                pricing,
                                selectedHourPrice,
                                content.hourPricesShowed,
                                content.maxPrice,
                                content.minPrice,
                                content.maxPriceDate,
                                content.minPriceDate,
                                content.averagePrice,
                                content.isSubscriptionHasElectricalHeating,
                                content.isSubscriptionHasSolarCells,
                                content.isUserHasVariableProduct,
                                content.electricalAgreement
                            )
                        )
                    }
                    // Loading and error states have no hour prices to select from, so they are left
                    // as they are.
                    PriceLoading, PriceError -> Unit
                }
                Unit
            }
            26 -> {
                val viewModel = target as StationPaymentViewModel
                val status = argument as PreferredPaymentMethodStatus
                val logger = LogProvider.logger
                logger.debug(r0_2.k(viewModel.logTag, " preferredPaymentMethodStatus: ", status.javaClass.simpleName))
                // Every preferred-payment-method variant exposes its own backing card. Any status
                // other than exists leaves no card.
                val backingCard: PaymentMethod? = if (status is PreferredPaymentMethodStatus.exists) {
                    when (val preferredPaymentMethod = status.preferredPaymentMethod) {
                        is PreferredPaymentMethod.OkCardPreferredPaymentMethod -> preferredPaymentMethod.backingCard
                        is PreferredPaymentMethod.MobilePayPreferredPaymentMethod -> preferredPaymentMethod.backingCard
                        is PreferredPaymentMethod.PaymentCardPreferredPaymentMethod -> preferredPaymentMethod.backingCard
                        is PreferredPaymentMethod.PSPPaymentCardPreferredPaymentMethod -> preferredPaymentMethod.backingCard
                    }
                } else {
                    null
                }
                // Without a backing card, nothing is selected and the missing-method handling
                // takes over.
                if (backingCard == null) {
                    viewModel.handleMissingPaymentMethod()
                } else {
                    // The bottom sheet is dismissed only when the preferred card's token differs
                    // from the current selection. Re-announcing the same card leaves the sheet
                    // open.
                    if (backingCard.token != viewModel.selectedPaymentMethod?.token) {
                        viewModel.onDismissSelectPaymentMethodBottomSheet()
                    }
                    // The selection is updated before the promise is resolved and the payment
                    // state is refreshed, so both of those steps see the new card.
                    viewModel.selectedPaymentMethod = backingCard
                    viewModel.paymentMethodPromise?.returnValue(backingCard.id)
                        ?: viewModel.paymentMethodPromise?.returnError(SelectedPaymentMethodError.missingPaymentMethod())
                    viewModel.updatePaymentMethodState()
                    val paymentConfirmState = viewModel.paymentConfirmState
                    val logTag = viewModel.logTag
                    val selectedPaymentMethod = viewModel.selectedPaymentMethod
                    if (selectedPaymentMethod == null) {
                        logger.debug(r0_2.i(logTag, " No payment method available. Showing no CTA button"))
                        paymentConfirmState.set(PaymentConfirmState.NONE)
                    } else if (!selectedPaymentMethod.supposedToHavePinCode()) {
                        logger.debug(r0_2.i(logTag, " Showing slider since payment method is not supposed to have pin code"))
                        paymentConfirmState.set(PaymentConfirmState.SLIDER)
                    } else {
                        val id = viewModel.selectedPaymentMethod?.id
                        viewModel.pinProvider.retrieveCachedPin(id)
                            .onMainResult(SuspendCallback(viewModel, id, null, 24))
                    }
                }
                Unit
            }
            27 -> {
                val host = target as DestinationHost
                val destination = argument as Destination
                when (destination) {
                    MainDestination -> {
                        // Main and detail destinations get content bound to this host. The static
                        // destination shares one content instance that does not depend on the
                        // host.
                        val content = composableLambdaInstance(847777914, true, DestinationContent(host, 0))
                        NavEntry(destination, content = content)
                    }
                    StaticDestination -> {
                        val content = DestinationContentSingletons.staticContent
                        NavEntry(destination, content = content)
                    }
                    DetailDestination -> {
                        val content = composableLambdaInstance(-1622271182, true, DestinationContent(host, 1))
                        NavEntry(destination, content = content)
                    }
                }
            }
            28 -> {
                val identifier = target as BrareRixAppSheetIdentifier
                val viewModelComponent = argument as ViewModelComponentImpl
                val component = viewModelComponent.parentComponent.singletonComponent
                // Each call builds a new view model. It pulls fresh dependencies from the
                // singleton component's providers, together with the given sheet identifier.
                BrareRixSheetViewModel(
                    component.consumptionRepositoryProvider.get(),
                    component.userRepositoryProvider.get(),
                    component.consumptionTrackerProvider.get(),
                    identifier
                )
            }
            else -> target
        }
    }

    /**
     * Runs the served library's own lambda body [lambdaName], private to [owner], with [args]; what
     * the body throws is thrown unwrapped.
     */
    private fun libraryLambda(owner: Class<*>, lambdaName: String, vararg args: Any?): Any? {
        val method = owner.declaredMethods.first { it.name == lambdaName }
        method.isAccessible = true
        return try {
            method.invoke(null, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
