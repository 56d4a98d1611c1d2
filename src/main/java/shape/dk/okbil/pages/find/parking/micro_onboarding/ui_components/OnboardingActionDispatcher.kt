package shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.RepeatableSpec
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.config2.BusinessPaymentViewModel

import app.rennofen.inputcable.InputCableDialogLauncher


import app.consumption.action.BrareRixViewModel
import app.fragments.OnboardingViewModel

import coroutinescope.CoroutineLauncher

import app.state3.DataActionUnit

import app.di2.AppComponent

import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.user.CreateNewProfileAction
import dk.brarono.okbilistkit.components.models.user.login_type.AlternativLoginFlowTypes
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProviderInterface

import evcharging.flow.EVChargingDialogComponent

import app.parking.search.EVSearchViewModel

import app.flow3.ComponentGraphAccessor

import kotlin.math.roundToInt
import kotlin.reflect.KType

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

import app.login3.AlternativeLoginStep
import app.login3.UserFirstLoginNavigationStep

import products.ProductsNavigationStepViewModel
import products.TransactionViewControllerFactory


import shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingNavigationViewModel
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewModel
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorViewModel
import shape.dk.okbil.pages.frontpage.DebugFrontPageViewModel
import shape.dk.okbil.pages.frontpage.FrontPageViewModel
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ParkingActiveTransactionCardStateImp
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelStateImp
import shape.dk.okbil.pages.frontpage.whatsnew.whatsNewAction
import shape.dk.okbil.pages.microonboarding.finished.MicroOnboardingFinishedViewModel
import shape.dk.okbil.pages.microonboarding.finished.handleLoginClick
import shape.dk.okbil.pages.user_consent.UserConsentPopover

import sheets.WhatsNewSheetState

import torsaria.definitions.ProductType
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponent

import ui.ChargingViewModel

import app.checkout.PaymentMethodSelector
import app.checkout.ProductConfirmUIState
import app.checkout.ProductConfirmViewModel

/**
 * Runs one of several small actions on [target], chosen by [kind].
 */
class OnboardingActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    /**
     * The target must have the type cast for its kind, or a ClassCastException is thrown. Every
     * kind above 28, and any negative kind, takes the else branch.
     */
    override fun invoke(): Any? {
        val target = target
        return when (kind) {
            // The popover's back press, handed to its navigation view model.
            0 -> (target as CameraParkingNavigationViewModel).onBackPressed()
            1 -> ParkingProductSelectionViewModel.productSelectionAction(target as ParkingProductSelectionViewModel)
            // The receipt screen's dismiss button.
            2 -> (target as ParkingTorriLorViewModel).onDismissClicked()
            3 -> DebugFrontPageViewModel.debugFrontPageAction(target as DebugFrontPageViewModel)
            4 -> FrontPageViewModel.frontPageAction(target as FrontPageViewModel)
            5 -> whatsNewAction(target as WhatsNewSheetState)
            // The finished screen's login card: the login opens on the current activity.
            6 -> handleLoginClick(target as MicroOnboardingFinishedViewModel)
            // The consent notice's "later" button: the popover closes, even after its state is saved.
            7 -> {
                (target as UserConsentPopover).dismissAllowingStateLoss()
                Unit
            }
            // Rounds the animated value to the nearest Int, so 2.4f gives 2 and 2.5f gives 3.
            8 -> ((target as Animatable<*, *>).value as Number).toFloat().roundToInt()
            9 -> {
                (target as EVSearchViewModel).onQueryChanged("")
                // Unit is returned explicitly so that every branch yields a value from invoke.
                Unit
            }
            // The store's current state, which the view model's Compose state starts from.
            10 -> (target as OnboardingViewModel).stateHolder.state.value
            // The active parking card's progress bar runs down: the inverse of the card's progress.
            11 -> 1 - (target as ParkingActiveTransactionCardStateImp).progress
            12 -> {
                val navigationStep = target as ProductsNavigationStepViewModel
                // The back press is handled first. The dialog opens only when an identifier
                // exists, and the source falls back to EVSource.OK.
                navigationStep.handleBackPressEvent(null)
                val evIdentifier = navigationStep.evIdentifier
                if (evIdentifier != null) {
                    val dialogComponent =
                        (ComponentGraphAccessor.appComponent() as AppComponent).evChargingDialogProvider.get()
                    val source = navigationStep.evSource ?: EVSource.OK
                    (dialogComponent as EVChargingDialogComponent).presentChargingLocationId(evIdentifier, source)
                }
                Unit
            }
            13 -> {
                val factory = target as TransactionViewControllerFactory
                // This fixed product-type list is always passed, whatever productType the factory
                // holds.
                val productTypes = listOf<ProductType>(
                    ProductType.fuel, ProductType.truckDiesel,
                    ProductType.wash, ProductType.evCharging
                )
                val station = factory.station
                val productType = factory.productType
                // Providers are resolved from the app's component on every invocation.
                val featureHolder = (ComponentGraphAccessor.appComponent() as AppComponent).featureHolderProvider.get()
                val productLocationStatus =
                    (ComponentGraphAccessor.appComponent() as AppComponent).productLocationStatusComponentProvider.get()
                val locationComponent =
                    (ComponentGraphAccessor.appComponent() as AppComponent).locationComponentProvider.get()
                val paymentContext = factory.paymentContext
                val locationRepository =
                    (ComponentGraphAccessor.appComponent() as AppComponent).locationRepositoryProvider.get()
                val enabled = factory.isPreferredPaymentEnabled
                ProductsNavigationStepViewModel(
                    station, productType, featureHolder, productLocationStatus, locationComponent,
                    productTypes, paymentContext, locationRepository, enabled
                )
            }
            14 -> EVTorriLorComponent.evTorriLorAction(target as EVTorriLorComponent)
            // The polymorphic serializer's own descriptor body (the "kotlinx.serialization.Polymorphic"
            // descriptor with its type and value elements, paired with the base class), which the
            // served library builds once and hands out as the serializer's descriptor.
            15 -> (target as PolymorphicSerializer<*>).descriptor
            // The serializer lookup's own lambda: the classifier of the first type argument. The
            // list must be non-empty, since index 0 throws on an empty list, and its first element
            // must be a KType.
            16 -> ((target as ArrayList<*>)[0] as KType).classifier
            // The shader brush span's own shader body: no shader while the span's size is unknown
            // or empty, else the brush's shader for that size.
            17 -> {
                val span = target as ShaderBrushSpan
                val size = span.size
                if (size == Size.Unspecified || size.isEmpty()) null else span.shaderBrush.createShader(size)
            }
            18 -> {
                val viewModel = target as BrareRixViewModel
                // The onDismiss callback runs before the view model's own dismiss.
                viewModel.onDismiss.invoke()
                viewModel.dismiss()
                Unit
            }
            19 -> {
                (target as BusinessPaymentViewModel).handleAction(DataActionUnit)
                Unit
            }
            // The preview animation clock's own body for an infinite transition's clock: the
            // longest duration of the clock's other animations.
            // The preview animation clock's own body for an infinite transition's clock: the
            // longest duration of the clock's other animations and of one iteration of its infinite
            // ones, which is the clock's longest duration per iteration (other animations run one
            // iteration).
            20 -> (target as PreviewAnimationClock).getMaxDurationPerIteration()
            21 -> ActiveTransactionPanelStateImp.activeTransactionPanelAction(target as ActiveTransactionPanelStateImp)
            22 -> {
                val viewModel = target as ChargingViewModel
                // The pricing collection is started in the view model's viewModelScope.
                viewModel.viewModelScope.launch { viewModel.collectPrices() }
                Unit
            }
            23 -> {
                val uiState = (target as ProductConfirmViewModel).stateFlow
                // Retry until the state is replaced without a concurrent change.
                while (true) {
                    val value = uiState.value
                    // compareAndSet fails if another writer changed the state after it was read.
                    // The loop then re-reads the state and rebuilds the copy from the newer value,
                    // so no concurrent update is overwritten.
                    if (uiState.compareAndSet(
                            value,
                            value.copy(pinCodeShown = false)
                        )
                    ) {
                        break
                    }
                }
                Unit
            }
            24 -> {
                val cacheProvider = target as SharedWashProductDataMemoryCacheProviderInterface
                val component =
                    (ComponentGraphAccessor.appComponent() as AppComponent).parentHolderProvider.get().parent.component
                val preferredPaymentMethod = component.preferredPaymentMethodComponentProvider.get()
                val vehicleMarker = component.vehicleMarkerProvider.get()
                // The selector combines the cache provider with dependencies from the parent
                // component.
                PaymentMethodSelector(cacheProvider, preferredPaymentMethod, vehicleMarker)
            }
            // The serial descriptor's own hash body (over the descriptor and its type parameters),
            // which the served library computes once and answers as the descriptor's hashCode.
            25 -> (target as SerialDescriptor).hashCode()
            // The animation tooling's own lambda over an animation spec, a time in milliseconds its
            // transition info is built with.
            26 -> {
                val spec = target as AnimationSpec<*>
                // The spec's start delay; a repeating spec counts its start offset only when that
                // offset is a delay.
                when (spec) {
                    is TweenSpec<*> -> spec.delay.toLong()
                    is SnapSpec<*> -> spec.delay.toLong()
                    is KeyframesSpec<*> -> spec.config.delayMillis.toLong()
                    is RepeatableSpec<*> -> if (spec.initialStartOffset.offsetType == StartOffsetType.Delay) {
                        spec.initialStartOffset.offsetMillis.toLong()
                    } else {
                        0L
                    }
                    is InfiniteRepeatableSpec<*> -> if (spec.initialStartOffset.offsetType == StartOffsetType.Delay) {
                        spec.initialStartOffset.offsetMillis.toLong()
                    } else {
                        0L
                    }
                    is VectorizedDurationBasedAnimationSpec<*> -> spec.delayMillis.toLong()
                    else -> 0L
                }
            }
            27 -> {
                (target as InputCableDialogLauncher).dialog = null
                Unit
            }
            28 -> {
                val step = target as AlternativeLoginStep
                val promise = step.loginPromise
                val email = step.lastEmail.orEmpty()
                // Completes the step's promise with the existing-card profile flow, carrying the
                // email the step was opened with.
                promise.returnValue(AlternativLoginFlowTypes.createProfileWithExistingOkCard(email))
                Unit
            }
            else -> {
                val promise = (target as UserFirstLoginNavigationStep).pendingPromise
                // A null promise makes this a no-op instead of an error.
                promise?.returnValue(CreateNewProfileAction)
                Unit
            }
        }
    }
}
