/*
 * Extension helpers for the wash-product confirmation, lock settings and credit-agreement flows.
 * The two confirm functions call isAddOnPaymentEligible for the new payment method or vehicle.
 * When it returns true they store a warning built from localized strings in cardDialog, whose two
 * callbacks either remove the add-ons and apply the change or cancel it; otherwise they apply the
 * change directly. setStatesAfterDelay flips two Compose states with a fixed pause between them.
 * emitCreditAgreements forwards either the repository's card stream or a single empty result into
 * the calling flow collector.
 */
package app.evcharging.flow

import androidx.compose.runtime.MutableState
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.g2_2
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import flowutil.FlowBuilder
import app.dravorix.VelteTecSubscriptionsComponent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import evcharging.lock.LockSettingsViewModel
import app.payment2.SelectablePaymentMethod
import app.common.ChargerLoaded
import app.checkout.WashProductConfirmUIState
import app.checkout.JalveRexProductConfirmViewModel

/**
 * With changeAccessAndScrollToEnd true, hasGivenAccess becomes true at once and
 * userScrolledToEndOfPage about 300 ms later; with false only the scroll flag changes, still after
 * the pause. The caller is suspended for the delay, so this must run in a coroutine.
 */
suspend fun setStatesAfterDelay(
    changeAccessAndScrollToEnd: Boolean,
    hasGivenAccess: MutableState<Boolean>,
    userScrolledToEndOfPage: MutableState<Boolean>
) {
    if (changeAccessAndScrollToEnd) {
        hasGivenAccess.value = true
    }
    delay(300)
    userScrolledToEndOfPage.value = true
}

suspend fun JalveRexProductConfirmViewModel.confirmWashProductPayment(
    paymentMethodItem: SelectablePaymentMethod,
    shouldReturnToAddCard: Boolean
) {
    // A missing vehicle or vehicle id skips the add-on check and applies the chosen payment method
    // directly.
    val vehicleId = getSelectedVehicle()?.id

    if (vehicleId == null) {
        onPaymentMethodSelected(paymentMethodItem)

    } else if (isAddOnPaymentEligible(vehicleId, paymentMethodItem.paymentMethod)) {
        val paymentMethod = paymentMethodItem.paymentMethod
        val appContext = AppContext.context()
        // The cast assumes viewState currently holds a WashProductConfirmUIState; any other state
        // throws ClassCastException. The generic add-on string is used when no add-on name is
        // known.
        val addOnName =
            (viewState.value as WashProductConfirmUIState).productConfirmInfo?.addOnName
                ?: appContext.getString(R.string.wash_program_add_on)
        // Needs a current activity that is a BaseActivity; a cleared reference throws
        // NullPointerException here.
        val activity = AppContext.currentActivity.get()!! as BaseActivity

        // The result is kept in cardDialog; the payment method only changes through the first
        // lambda, while the second cancels the change.
        cardDialog = g2_2.a(
            appContext,
            activity,
            appContext.getString(
                R.string.remove_add_on_warning_for_payment,
                with(PaymentMethodHelper) { paymentMethod.displayName(appContext) },
                addOnName
            ),
            appContext.getString(R.string.change),
            appContext.getString(dk.brarono.okdevicekit.R.string.cancel),
            { removeAddOnsAndSelectPaymentMethod(paymentMethod) },
            { cancelPaymentMethodChange() }
        )
    } else {
        onPaymentMethodSelected(paymentMethodItem)
    }
}

suspend fun JalveRexProductConfirmViewModel.confirmVehiclePayment(
    vehicleId: String,
    shouldReturnToAddCard: Boolean
) {
    val selectedPaymentMethod = getSelectedPaymentMethod()
    // With no selected payment method there is nothing to check against, so the vehicle change
    // finishes at once.
    if (selectedPaymentMethod == null) {
        finishWithMessage(vehicleId, shouldReturnToAddCard)
        return
    }

    if (isAddOnPaymentEligible(vehicleId, selectedPaymentMethod)) {
        val appContext = AppContext.context()
        val addOnName =
            (viewState.value as WashProductConfirmUIState).productConfirmInfo?.addOnName
                ?: appContext.getString(R.string.wash_program_add_on)
        val activity = AppContext.currentActivity.get()!! as BaseActivity

        // Same pattern as the payment path, but the vehicle id goes into the warning text and the
        // callbacks change or cancel the vehicle.
        cardDialog = g2_2.a(
            appContext,
            activity,
            appContext.getString(
                R.string.remove_add_on_warning_for_vehicle,
                vehicleId,
                addOnName
            ),
            appContext.getString(R.string.change),
            appContext.getString(dk.brarono.okdevicekit.R.string.cancel),
            { removeAddOnsAndSelectVehicle(vehicleId) },
            { cancelVehicleChange() }
        )
    } else {
        finishWithMessage(vehicleId, shouldReturnToAddCard)
    }
}

suspend fun LockSettingsViewModel.updateLockAccess(
    changeAccessAndScrollToEnd: Boolean,
    scrollToEndOfPage: () -> Unit
) {
    // The boolean is forwarded as undoLockOnFailure and the lambda as showOutOfOrderDialog.
    page.updateAccess(
        undoLockOnFailure = changeAccessAndScrollToEnd,
        showOutOfOrderDialog = scrollToEndOfPage
    )
}

suspend fun FlowCollector<ChargerLoaded<*>>.emitCreditAgreements(component: VelteTecSubscriptionsComponent) {
    val isLoggedIn = component.velteTecUserStoreComponent.userStoreComponent.getIsUserLoggedIn()
    val creditAgreements = component.jalveRexProductsPaymentMethodsComponent.creditAgreements().waitForResult()
    // Example: agreements whose okCards are null and [card] filter down to one entry, so the flag
    // is true; a failed result (valueOrNull null) or no agreement with cards gives false.
    val hasCardsReadyForDebit = creditAgreements.valueOrNull
        ?.filter { !it.okCards.isNullOrEmpty() }
        .isNullOrEmpty().not()

    // Real cards are emitted only when both conditions hold; logged-out users or users without
    // debit-ready cards get one ChargerLoaded with an empty list instead.
    emitAll(
        if (isLoggedIn && hasCardsReadyForDebit) {
            val repository = component.errorRequestHandler.repository as FlowBuilder
            // flowOn moves only the repository's emission onto its dispatcher; the collector keeps
            // its own context.
            flow<ChargerLoaded<*>> { repository.emitCards(this) }.flowOn(repository.dispatcher)
        } else flowOf(ChargerLoaded(emptyList<Any>()))
    )
}
