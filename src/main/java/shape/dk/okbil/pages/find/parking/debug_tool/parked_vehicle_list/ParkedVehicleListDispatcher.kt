/*
 * Runs one of twenty-nine small callback bodies, chosen by the integer index fixed at
 * construction, against a captured target and the single argument it is invoked with. Each body
 * casts both values to the types it expects. It then forwards them to view models, components,
 * navigation builders or serialization and semantics builders. Most bodies end in Unit and act by
 * side effect. A few return a value the caller needs: a created view model, a NavEntry, or a
 * Boolean filter match. An index outside 0..28 returns the target unchanged, and the secondary
 * constructor always fixes the index at 20.
 */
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
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation3.runtime.NavEntry
import app.bindings.AppConfigurationProvider
import app.bindings.AppConfigurationComponent
import app.assistance2.AssistanceContentLambda
import app.assistance2.AssistanceFaqScreen
import app.assistance2.AssistanceRoute
import app.assistance2.AssistanceViewModel
import app.config2.PaymentMethodsObserver
import app.config2.PaymentViewModel
import app.consumption.action.BrareRixViewModel2
import app.evcharging.navigation.NavigationViewModel
import coroutinescope.CoroutineLauncher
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
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.logging2.Logger2 as LogProvider
import app.payment2.PaymentMethodItem
import paymentactions.SelectPaymentMethodAction
import paymentmethods.navigation.PaymentMethodsViewModel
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import products.SelectedPaymentMethod
import torsaria.definitions.PaymentTransaction
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.paymentauthorization.okcard.providers.retrieveCachedPin
import ui.ChargingViewModel
import ui.Content
import ui.PriceDetailsPage
import ui.PriceError
import ui.PriceLoading
import app.checkout.ProductConfirmViewModel
import actions2.VelteTecSubscriptionMatcher
import actions2.WashProgramInfo
import actions2.WashProgramSelectViewModel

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
     * Opting in is needed for buildSerialDescriptor, used only by branch 18, the polymorphic
     * descriptor body.
     */
    @OptIn(InternalSerializationApi::class)
    override operator fun invoke(argument: Any?): Any? {
        // The value of this when is the callback's result, so branches that end with a bare Unit
        // discard whatever their last call returned.
        return when (index) {
            0 -> {
                // Every branch begins with casts like these. Pairing an index with the wrong
                // target or argument type throws at the cast, before any state is touched, and a
                // null argument also fails a non-null cast.
                val vm = target as ParkedVehicleListViewModel
                val text = argument as String
                // An empty search text clears the filter
                if (text.isEmpty()) {
                    vm.setSearchText(null)
                } else {
                    vm.setSearchText(text)
                }
            }
            // Branches 1 to 4, 6 to 8, 10 and 12 hand both values unchanged to a function on the
            // target's type and return that function's result as the callback's result.
            1 -> CameraParkingMicroOnboardingDialogComponent.dismissLoginFailed(
                target as CameraParkingMicroOnboardingDialogComponent,
                argument as Boolean
            )
            2 -> ParkingProductSelectionViewModel.setNumOfVehicles(
                target as ParkingProductSelectionViewModel,
                argument as Int
            )
            // The cast checks only that the argument is a zero-argument function; the Unit return
            // type is erased and not checked.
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
            // Here the argument is the receiver of the frontPageScreen extension, and the captured
            // value is passed in as its view model.
            9 -> (argument as NavGraphBuilder).frontPageScreen(viewModel = target as FrontPageBaseViewModel)
            10 -> FrontPageStationObserverComponent.onFuelPaymentChanged(
                target as FrontPageStationObserverComponent,
                argument as PaymentTransaction
            )
            // The roles are reversed here: the captured value is the flow type and the argument is
            // the factory. The created view model is the callback's result.
            11 -> (argument as MicroOnboardingWelcomeViewModel.Factory).create(target as MicroOnboardingFlowType)
            12 -> VideoActivity.handleBackPressed(target as VideoActivity, argument as OnBackPressedCallback)
            13 -> {
                val viewModel = target as NavigationViewModel
                val scope = argument as LifecycleResumePauseEffectScope
                // The refresh is launched in viewModelScope, so it is cancelled together with the
                // view model. It runs on each resume, and pausing or disposing does nothing.
                viewModel.viewModelScope.launch {
                    viewModel.usersWashPageComponent.refresh(false)
                }
                // This call must stay last, since its result becomes the callback's value, which
                // the resume-pause effect expects back from its resume block.
                scope.onPauseOrDispose { }
            }
            14 -> {
                // The callback's argument is not used here; only the holder's dialog state is read
                // and written.
                val holder = target as DialogStateHolder
                val dialogState = holder.dialogState
                val value = dialogState.value
                // The state is read once and written back once, so a null state is written back as
                // null rather than skipped. A present state is replaced by the copy that
                // copyWithDefaults builds from it with the arguments shown.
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
                // The anchor type is star-projected because only the current offset is read.
                val state = target as AnchoredDraggableState<*>
                val scope = argument as GraphicsLayerScope
                // requireOffset throws while the state has no offset yet, so this layer block must
                // run only after the anchors are set. For example, an offset of 120f moves the
                // layer down 120 pixels without a new layout pass.
                scope.translationY = state.requireOffset()
                Unit
            }
            // The polymorphic serializer's own descriptor body: element "type" (its string
            // descriptor) and element "value" (the contextual descriptor named after the base class),
            // carrying over the serializer's class annotations, a private field (its descriptor is
            // the one being built here).
            18 -> {
                val serializer = target as PolymorphicSerializer<*>
                val builder = argument as ClassSerialDescriptorBuilder
                // Elements are numbered in the order they are added, so "type" is element 0 and
                // "value" element 1. For a base class Animal the second descriptor is named
                // "kotlinx.serialization.Polymorphic<Animal>"; a class with no simple name yields
                // "<null>" in the name.
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL
                    )
                )
                builder.annotations = PolymorphicSerializer::class.java.getDeclaredField("_annotations").apply { isAccessible = true }.get(serializer) as List<Annotation>
                Unit
            }
            19 -> {
                val viewModel = target as WashProgramSelectViewModel
                val washProgramInfo = argument as WashProgramInfo
                // The product is matched by id alone. If ids repeat, firstOrNull takes the first
                // match, and an unknown id leaves product null.
                val productId: Int = washProgramInfo.product.id
                // The selected vehicle is read from the state snapshot at the moment of the tap,
                // not observed.
                val selectedVehicle = viewModel.uiState.value.selectedVehicle
                val washProductData = viewModel.washProductData
                val product = washProductData.washProducts.firstOrNull { it.id == productId }
                // The promise is resolved only for a product that is present in the wash product
                // data and selectable. Any other tap returns nothing and leaves the promise pending.
                if (product != null && product.isSelectable) {
                    // The free coupon applies whenever a free-wash subscription matches the product
                    // for the selected vehicle. The subscription itself is not used.
                    val shouldApplyFreeCoupon = VelteTecSubscriptionMatcher.findMatchingVelteTecSubscription(
                        product,
                        selectedVehicle,
                        washProductData.velteTecSubscriptionProducts
                    ) != null
                    // A missing promise makes this a no-op. For example, a selectable product with
                    // id 7 that matches a subscription resolves the promise with
                    // WashProductSelection(product, true).
                    viewModel.promise?.returnValue(WashProductSelection(product, shouldApplyFreeCoupon))
                }
                Unit
            }
            20 -> {
                val check = target as PaymentMethodsObserver
                val collection = argument as PaymentMethodsCollection
                val okCards = collection.okCards
                val okCardsDigital = collection.okCardsDigital
                // onResult receives true only in the business configuration and only when there is
                // neither a business OK card nor any digital card; the consumer configuration
                // always gives false.
                val onResult = check.function
                // The configuration is read from a new AppConfigurationComponent created on every
                // call.
                when (AppConfigurationComponent().currentAppConfiguration()) {
                    AppConfiguration.business -> {
                        // Example: cards of types private and business leave one business card, so
                        // the result is false. Without any business card and with an empty digital
                        // list, it is true.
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
                viewModel.onAction(SelectPaymentMethodAction(item))
                Unit
            }
            22 -> {
                val viewModel = target as PaymentViewModel
                val enabled = argument as Boolean
                // The toggle's new state is written directly, without any further check.
                viewModel.firstToggle.set(enabled)
                Unit
            }
            23 -> {
                val club = target as SponsorClub
                val receiver = argument as SemanticsPropertyReceiver
                // The description is a fixed English prefix joined to the club name, so a club
                // named Alpha is announced as "Sponsor Alpha".
                receiver.contentDescription = "Sponsor " + club.name
                Unit
            }
            // The animation search's own filter body: an animateContentSize element is tracked
            // and matches.
            24 -> {
                val search = target as AnimationSearch.AnimateContentSizeSearch
                val element = argument as Modifier.Element
                // The element is recognised by its fully qualified class name rather than by a
                // type check, because that class is not referenced here. Any other modifier
                // element gives false and is not tracked.
                if (element.javaClass.name == "androidx.compose.animation.SizeAnimationModifierElement") {
                    search.animations.add(element)
                    true
                } else {
                    false
                }
            }
            25 -> {
                val viewModel = target as ChargingViewModel
                // The hour index must lie within pricing.hourPrices, because the lookup below
                // fails for an index outside it.
                val hourIndex = argument as Int
                val uiState = viewModel.uiState
                when (val content = uiState.value.status) {
                    is Content -> {
                        val pricing = content.pricing
                        val selectedHourPrice = pricing.hourPrices[hourIndex]
                        // The whole state is replaced by a details page wrapping a new Content
                        // that copies every field of the current content except the second one,
                        // which becomes the chosen hour's price. For example, hour index 3 puts
                        // hourPrices[3] there.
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
                val viewModel = target as ProductConfirmViewModel
                val status = argument as PreferredPaymentMethodStatus
                val logger = LogProvider.logger
                // The debug line names the status only by its runtime class's simple name.
                logger.debug(r0_2.k(viewModel.logTag, " preferredPaymentMethodStatus: ", status.javaClass.simpleName))
                // Only the exists status yields a card. Each of the four preferred-method kinds
                // carries a backingCard, and the when must name them all to be exhaustive over the
                // sealed type.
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
                if (backingCard == null) {
                    // Without a backing card only the missing-payment handling runs; the sheet,
                    // the promise and the confirm state are left alone.
                    viewModel.handleMissingPaymentMethod()
                } else {
                    // The token is compared with the selection from before the update below. With
                    // a selected token A and a new card B, the selection bottom sheet is
                    // dismissed; with A again it stays open.
                    if (backingCard.token != viewModel.selectedPaymentMethod?.token) {
                        viewModel.onDismissSelectPaymentMethodBottomSheet()
                    }
                    // The selection (the view state's payment method) is updated before the promise
                    // is resolved and the confirm state is worked out, so both steps see the new card.
                    viewModel.stateFlow.update { it.copy(paymentMethodState = SelectedPaymentMethod(backingCard, true)) }
                    viewModel.paymentMethodPromise?.returnValue(backingCard.id)
                        ?: viewModel.paymentMethodPromise?.returnError(SelectedPaymentMethodError.missingPaymentMethod())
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
                        // The confirm state for a PIN-based method is set only once the cached-PIN
                        // lookup reports back, not within this call.
                        val id = viewModel.selectedPaymentMethod?.id
                        // With a cached PIN the slider is shown; without one the PIN button.
                        viewModel.pinProvider.retrieveCachedPin(id)
                            .onMainResult { result ->
                                if (!result.valueOrNull.isNullOrEmpty()) {
                                    paymentConfirmState.set(PaymentConfirmState.SLIDER)
                                } else {
                                    logger.debug(r0_2.i(logTag, " No cached pin for authId: $id"))
                                    paymentConfirmState.set(PaymentConfirmState.BUTTON)
                                }
                            }
                    }
                }
                Unit
            }
            27 -> {
                val viewModel = target as AssistanceViewModel
                val route = argument as AssistanceRoute
                // The route is the entry's key. The NavEntry produced by this when is the
                // callback's result.
                when (route) {
                    AssistanceRoute.Main -> {
                        // Main and guide-details entries get content bound to this view model. The
                        // FAQ entry's content does not depend on it.
                        NavEntry(route, content = AssistanceContentLambda(viewModel, 0))
                    }
                    AssistanceRoute.Faq -> NavEntry(route) { AssistanceFaqScreen() }
                    AssistanceRoute.GuideDetails -> NavEntry(route, content = AssistanceContentLambda(viewModel, 1))
                }
            }
            28 -> {
                val identifier = target as BrareRixAppSheetIdentifier
                val factory = argument as BrareRixViewModel2.Factory
                // Each call builds a new view model for the given sheet identifier.
                factory.create(identifier)
            }
            else -> target
        }
    }
}
