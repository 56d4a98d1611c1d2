/*
 * Backs the pin-choosing step of adding a payment card. pincode() hands out a promise, and
 * onPincodeSuccess later completes it with the chosen code. A back press, or dragging the dialog
 * to its collapsed state, fails it with a Cancelled error that is already marked handled. Only the
 * most recently issued promise is kept, so calling pincode() again leaves earlier promises
 * unanswered by this class.
 */
package app.payment

import androidx.databinding.ObservableBoolean

import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardError
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.paymentCardChoosePin

import app.logging2.Logger2

import app.bindingadapters.withLoadingIndicator

import app.dialogs.PaymentCardPinNavKey
import dialogs.DialogState
import dialogs.DaldaTraItem
import dialogs.CardItemState
import dialogs.PopoverNavKey
import dialogs.DragToCollapsedState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.popover.DaldaTraHeaderState

import app.action.EventDispatcher as ScreenTracker
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardPinProviderInterface

class DaldaTraDialog : AddPaymentCardPinProviderInterface, DaldaTraItem {
    /**
     * Null until pincode() runs. Both success and cancel go through this field and do nothing
     * while it is null.
     */
    var pincodePromise: dk.brarono.componentkit3.Promise<Any?, Throwable, Any?>? =
        null

    /**
     * The header starts out visible and loading; copy overrides the close icon, header and loading
     * flags set by withLoadingIndicator.
     */
    val daldaTraHeaderState: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState().withLoadingIndicator(
                R.drawable.icon_payment_add_paymentcard_legacystyle,
            ).copy(
                closeIconRes = dk.brarono.okbilistkit.R.drawable.logo_station_information_close_view,
                showHeader = true,
                isLoading = true,
            ),
        )

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState

    override fun isCardItemIntermediate(): Boolean = false

    val popoverVisible: ObservableBoolean = ObservableBoolean(true)

    /**
     * The pin step shows the pincode view while true, and its progress bar once a chosen code has
     * been handed on.
     */
    val showPincode: ObservableBoolean = ObservableBoolean(true)

    /**
     * Called by the pin step when the pincode flow succeeds: the latest pincode() promise gets the
     * code, and the step switches to its progress bar.
     */
    fun onPincodeSuccess(pincode: String) {
        // The progress bar is switched on before the promise gets the code.
        showPincode.set(false)
        pincodePromise?.returnValue(pincode)
    }

    override fun setPopoverVisibilityObservable(popoverVisibilityObservable: ObservableBoolean) {
    }

    /**
     * Always reports the back press as handled, even when no promise is pending.
     */
    override fun handleBackPressEvent(popoverVisible: ObservableBoolean?): Boolean {
        pincodePromise?.returnError(
            AddPaymentCardError.Cancelled().apply { setHandled(true) },
        )
        return true
    }

    override val navigationIdentifier: PopoverNavKey = PaymentCardPinNavKey

    override fun onCardItemResume(
        cardItemState: CardItemState,
        dialogState: DialogState,
        daldaTraHeaderState: DaldaTraHeaderState,
    ) {
        ScreenTracker.showScreen(paymentCardChoosePin)
    }

    override fun onDialogState(dialogState: DialogState) {
        Logger2.AutoStartLogger.verbose("[DaldaTraDialog] %s", dialogState)

        // Only a drag to the collapsed state counts as a cancel; every other state is only logged.
        when (dialogState) {
            is DragToCollapsedState -> handleBackPressEvent(null)
            else -> return
        }
    }

    override fun pincode(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        this.pincodePromise = promise
        return promise
    }
}
