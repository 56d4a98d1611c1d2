/*
 * Bundles eight different callbacks into one Function1 object, chosen by the integer kind and fed
 * by three untyped captured values named first, second and third. invoke casts those captures and
 * its single argument to the types the chosen branch needs, so each kind must be built with
 * captures of matching types or a ClassCastException follows at call time. The branches cover
 * resuming a parking purchase, EV charging resume and confirm failures, a preview animation clock
 * step, PIN entry and preferred payment status for a product confirm view model, registering
 * charging-flow navigation routes, and forwarding map POI updates to a promise.
 */
package torsaria.flowcomponents

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import app.compose.ui2.LambdaDispatcher

import app.dorletix.ChargingFlowArgumentBuilder
import app.dorletix.ChargingFlowComposableContent
import app.dorletix.ChargingFlowSlotLambda
import app.dorletix.RennoFenStateBase

import app.checkout.JalveRexProductConfirmViewModel

import com.google.android.gms.internal.mlkit_vision_barcode.bf

import app.compose4.SwitchingComposableLambda

import dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptLayout

import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus
import dk.brarono.okdevicekit.entities.PaymentMethod

import io.reactivex.internal.functions.e_2

import java.util.Date

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.update

import app.location2.GeoLocation

import app.logging2.Logger2

import app.map.PoiState

import app.payment2.SelectablePaymentMethod

import evcharging.flow.EVChargingStationDistanceResult

import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev.EVChargingPurchaseComponent
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionError
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.okcard.providers.savePinIfPossible

import collections.CollectionUtils

/**
 * The primary constructor order is (second, third, kind, first), so callers place captures by
 * position. The secondary constructors reorder their own parameters into this layout.
 */
class FlowCallback(@JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int, @JvmField val first: Any?) : Function1<Any?, Any?> {

    /**
     * Builds the kind 2 callback: the promise goes to first, the component to second and the
     * product to third, which matches the casts in the confirm-failure branch.
     */
    constructor(first: Promise<*, *, *>, second: EVChargingPurchaseComponent, third: EVChargingProduct?) : this(second, third, 2, first)

    /**
     * Builds a kind 7 callback. invoke has no branch for 7, so it lands in the final else, which
     * reads second and third as ObjectRefs and first as the distance promise.
     */
    constructor(second: Ref.ObjectRef<*>, first: Promise<*, *, *>, third: Ref.ObjectRef<*>) : this(second, third, 7, first)

    // Dispatches to the callback selected by kind.
    override fun invoke(p1: Any?): Any? {
        // Kinds are tested from 0 upward, and any value outside 0 to 6 falls through to the POI
        // branch rather than raising an error.
        return if (kind == 0) {
           torsaria.flowcomponents.ParkingPurchaseComponent.resumePurchaseOnDate(second as torsaria.flowcomponents.ParkingPurchaseComponent, this.third as ParkingTransaction, first as Promise<*, *, *>, p1 as Date)
        } else if (kind == 1) {
           EVChargingPurchaseComponent.onResumeFailure(second as EVChargingPurchaseComponent, this.third as EVChargingTransaction, first as Promise<EVChargingProduct?, Throwable, Any?>, p1 as EVChargingTransactionError)
        } else if (kind == 2) {
           // Unlike kind 1, the promise sits in first ahead of the component, which is the
           // parameter order onConfirmFailure takes.
           EVChargingPurchaseComponent.onConfirmFailure(first as Promise<EVChargingTransaction?, Throwable, Any?>, second as EVChargingPurchaseComponent, this.third as EVChargingProduct, p1 as EVChargingTransactionError)
        } else if (kind == 3) {
           // The clock's private animated-visibility tracking step, reached by reflection.
           PreviewAnimationClock::class.java.getDeclaredMethod("trackAnimatedVisibility\$lambda\$5", Transition::class.java, Function0::class.java, PreviewAnimationClock::class.java, Any::class.java)
               .apply { isAccessible = true }
               .invoke(null, second as Transition<*>, third as Function0<*>, first as PreviewAnimationClock, p1)
        } else if (kind == 4) {
            // Resolves to the PIN overload below: p1 is the entered PIN and first is the key it
            // may be saved under.
            invoke(p1 as String, second as JalveRexProductConfirmViewModel, third as PaymentMethod?, first as String)
        } else if (kind == 5) {
            // Resolves to the payment status overload. Here the view model is read from first and
            // the BooleanRef from second.
            invoke(p1 as PreferredPaymentMethodStatus, first as JalveRexProductConfirmViewModel, second as Ref.BooleanRef, this.third as List<*>)
        } else if (kind == 6) {
            // p1 is the graph builder that the charging-flow routes are added to.
            onInvokeFix(p1 as NavGraphBuilder, first as e_2, second as RennoFenStateBase, third as Function0<Unit>)
        } else {
            onInvokeFix2(second as Ref.ObjectRef<PoiState?>, first as Promise<EVChargingStationDistanceResult, Throwable, Any?>, third as Ref.ObjectRef<GeoLocation?>, p1 as PoiState)
        }
    }

    /**
     * Turns a preferred payment status into a SelectablePaymentMethod and hands it to the view
     * model. The BooleanRef is shared across calls, so it must start false and be captured once;
     * resetting it would cause the next emission to be skipped again.
     */
    fun invoke(status : PreferredPaymentMethodStatus, vm : JalveRexProductConfirmViewModel, unit: Ref.BooleanRef, paymentMethods : List<*>) {
        // The first status emission is skipped.
        if (unit.element) {
            // Any status other than exists gives null, so no selection is made and the view model
            // is left unchanged.
            val selection = if (status is PreferredPaymentMethodStatus.exists) {
                val preferred = status.preferredPaymentMethod
                // A preferred method subtype not listed here throws NoWhenBranchMatchedException,
                // so any new subtype needs its own branch.
                when {
                    preferred is PreferredPaymentMethod.OkCardPreferredPaymentMethod -> {
                        val backingCard = preferred.backingCard
                        val paymentMethodType = preferred.paymentMethodCard()
                        val productData = vm.getPaymentSelectionHolder().washProductData
                        // Missing product data is treated as an empty list of subscription
                        // products rather than a failure.
                        val velteTecSubscriptionProducts = productData?.velteTecSubscriptionProducts ?: emptyList()
                        // Only the OkCard branch computes this flag, from the card type, the
                        // offered methods and those products; every other branch passes false.
                        val hasActiveSubscription = bf.a(
                                paymentMethodType,
                                paymentMethods,
                                velteTecSubscriptionProducts
                        )

                        SelectablePaymentMethod(backingCard, hasActiveSubscription, true)
                    }
                    preferred is PreferredPaymentMethod.MobilePayPreferredPaymentMethod -> {
                        SelectablePaymentMethod(preferred.backingCard, false, true)
                    }
                    preferred is PreferredPaymentMethod.PaymentCardPreferredPaymentMethod -> {
                        SelectablePaymentMethod(preferred.backingCard, false, true)
                    }
                    preferred is PreferredPaymentMethod.PSPPaymentCardPreferredPaymentMethod -> {
                        SelectablePaymentMethod(preferred.backingCard, false, true)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                null
            }

            if (selection != null) {
                vm.onPaymentMethodSelected(selection)
            }
        } else {
            unit.element = true
        }
    }

    /**
     * Handles the PIN result for the confirm flow. An empty string is treated as cancellation and
     * triggers a back press; otherwise the PIN is offered for saving and the state moves on to the
     * slider.
     */
    fun invoke (pin: String, viewModel : JalveRexProductConfirmViewModel, paymentMethod: PaymentMethod?, pinKey: String) {
        if (pin.length == 0) {
            Logger2.GLOBAL.log("${viewModel.logTag} PinCode was empty");
            viewModel.handleBackPressEvent(null);
        }
        else {
            // Saving is allowed only when the method's restrictions report canSavePin as true; a
            // null method or null restrictions count as false.
            viewModel.pinProvider.savePinIfPossible(paymentMethod?.restrictions?.canSavePin == true, pinKey, pin)
            Logger2.GLOBAL.log("${viewModel.logTag} PinCode received from provider");
            // update applies the copy through the state flow's atomic update, so only
            // paymentConfirmState changes and the other fields keep their current values.
            viewModel.viewState.update {
                it.copy(paymentConfirmState = PaymentConfirmState.SLIDER)
            }
        }
    }

    /**
     * Registers four routes on the graph, all sharing the same handler and dismissCallback. Each
     * navArgument gets a ChargingFlowArgumentBuilder made from config and an index, and across the
     * sixteen arguments each index from 0 to 15 appears exactly once.
     */
    fun onInvokeFix(p1: NavGraphBuilder, handler : e_2, config : RennoFenStateBase, dismissCallback: Function0<Unit>) {
        // Both this and slotLambda are created once per registration and are used only by the
        // connector overview screen.
        val handlerCallback = LambdaDispatcher(handler, 18)
        val slotLambda = ChargingFlowSlotLambda(handler, 0)
        p1.apply {
            composable(route = "connector_overview/{stationId}/{chargerId}/{connectorId}", arguments = CollectionUtils.asList(arrayOf(
                    navArgument("stationId", ChargingFlowArgumentBuilder(config, 6)),
                    navArgument("chargerId", ChargingFlowArgumentBuilder(config, 7)),
                    navArgument("connectorId", ChargingFlowArgumentBuilder(config, 8))
            ))) {
                SwitchingComposableLambda(dismissCallback, handlerCallback, 17, slotLambda).invoke(this, it, currentComposer, 0)
            }
            composable(
                    route = "progress/{stationId}/{chargerId}/{connectorId}/{statusToken}/{chargingToken}",
                    arguments = CollectionUtils.asList(arrayOf(
                            navArgument("stationId", ChargingFlowArgumentBuilder(config, 14)),
                            navArgument("chargerId", ChargingFlowArgumentBuilder(config, 15)),
                            navArgument("connectorId", ChargingFlowArgumentBuilder(config, 0)),
                            navArgument("statusToken", ChargingFlowArgumentBuilder(config, 1)),
                            navArgument("chargingToken", ChargingFlowArgumentBuilder(config, 2))
                     )),

            ) { ChargingFlowComposableContent(handler, dismissCallback, 0).invoke(this, it) }
            composable(
                    route = "quick_receipt/{start}/{energyConsumption}/{duration}/{end}/{location}",
                    arguments = CollectionUtils.asList(arrayOf(
                            navArgument("start", ChargingFlowArgumentBuilder(config, 9)),
                            navArgument("energyConsumption", ChargingFlowArgumentBuilder(config, 10)),
                            navArgument("duration", ChargingFlowArgumentBuilder(config, 11)),
                            navArgument("end", ChargingFlowArgumentBuilder(config, 12)),
                            navArgument("location", ChargingFlowArgumentBuilder(config, 13))
                    ))
            ) {
                // This route declares five arguments, but its content receives only the close
                // callback.
                RennoFenReceiptLayout(onClose = dismissCallback)
            }
            composable(
                    route = "confirmation/{stationId}/{chargerId}/{connectorId}",
                    arguments = CollectionUtils.asList(arrayOf(
                            navArgument("stationId", ChargingFlowArgumentBuilder(config, 3)),
                            navArgument("chargerId", ChargingFlowArgumentBuilder(config, 4)),
                            navArgument("connectorId", ChargingFlowArgumentBuilder(config, 5))
                    ))
            ) { ChargingFlowComposableContent(handler, dismissCallback, 1).invoke(this, it) }
        }
    }

    /**
     * Records the latest POI state, then notifies the promise with that state and whatever
     * location p3 currently holds, which may be null. Because the state is stored first, a
     * listener reading p1 during notify already sees p4.
     */
    fun onInvokeFix2(p1: Ref.ObjectRef<PoiState?>, p2: Promise<EVChargingStationDistanceResult, Throwable, Any?>, p3: Ref.ObjectRef<GeoLocation?>, p4: PoiState) {
        p1.element = p4
        p2.notify(EVChargingStationDistanceResult(p4, p3.element))
    }
}
