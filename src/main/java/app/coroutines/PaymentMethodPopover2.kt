/*
 * Drives a popover that lists the payment methods permitted for the given productType and saves
 * the one the user picks as preferred. Construction creates a selection service through
 * ServiceLocator's checkout factory and immediately calls loadPaymentMethods. That call refills
 * items and moves headerState from LOADING to either the card list or the error view. The rows are
 * rendered through an ItemBindingSelector in mode 0. Dismissing sends an analytics event and
 * clears the shared visibility flag, while collapsing or pressing back only calls
 * onClosedCallback.
 */
package app.coroutines

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.action.ActiveSession
import app.action.EventDispatcher
import app.bindings.AppContext
import app.payment2.PaymentContent
import app.payment2.SelectionState
import app.wash.api.ServiceLocator
import app.di2.AppComponent
import app.di2.CheckoutFactory
import app.payment2.PaymentMethodSelectionRequest
import app.bindingadapters.withHeaderCloseIcon
import app.popover.DaldaTraHeaderState
import paymentmethod.OnClosedCallback
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.CollapsedDialogState
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dialogs.ReceiptTotalBinding
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.PermittedPaymentMethodsFunction
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import torsaria.definitions.ProductType
import kotlinx.coroutines.flow.MutableStateFlow

class PaymentMethodPopover2(
    initialPaymentMethod: PaymentMethod?,
    val onClosedCallback: OnClosedCallback,
    val productType: ProductType.parking
) : DaldaTraItem {
    var paymentMethod: PaymentMethod? = initialPaymentMethod
    val restrictions: List<String> = emptyList()
    val selectionService: PaymentMethodSelectionRequest
    val titleRes: Int = R.string.error_receipt_list_title
    val iconRes: Int = R.drawable.icon_recepipt_empty
    val errorTextRes: Int = R.string.error_try_again_text
    override val navigationIdentifier: PopoverNavKey = ReceiptTotalBinding
    override fun isCardItemIntermediate(): Boolean = false
    /**
     * The header starts with a close icon and the preferred-payment title string, which is
     * resolved once, at construction.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow<DaldaTraHeaderState>(
            DaldaTraHeaderState().withHeaderCloseIcon(
                AppContext.get().getString(R.string.header_preferred_payment_title)
            )
        )
    val headerState: ObservableField<ViewIdGroup> = ObservableField<ViewIdGroup>(PaymentViewIdGroup.LOADING)
    /**
     * Stays null until the host supplies an observable; until then dismissPopover only sends its
     * event.
     */
    var popoverVisibility: ObservableBoolean? = null
    val items: ObservableArrayList<Any> = ObservableArrayList<Any>()
    /**
     * Type 0 is CASE1, the mode that recognises exactly the two row classes this class adds to
     * items.
     */
    val itemBinder: ItemBindingSelector = ItemBindingSelector(0)
    fun dismissPopover() {
        EventDispatcher
            .sendEvent(AnalyticsTracker.Event.paymentMethod(ActiveSession.INSTANCE))
        if (popoverVisibility != null) {
            popoverVisibility!!.set(false)
        }
    }

    /**
     * Permitted methods become item rows followed by the add-a-method rows and the list is shown;
     * a selection without content, or a failed load, shows the error view.
     */
    fun loadPaymentMethods() {
        selectionService!!
            .promiseAsync<SelectionState, Throwable, Any?>(PermittedPaymentMethodsFunction(selectionService, true, false))
            .onMainValue { selection ->
                items.clear()
                // Items are cleared just before this check, so a reload replaces rows rather than
                // appending to them. The error callback does not clear, so rows from an earlier
                // successful load stay in items when a later load fails.
                if (selection is PaymentContent) {
                    // Every row receives the full list of permitted methods, not only its own,
                    // together with its payable flag and this popover.
                    val methods = selection.paymentMethods.map { it.paymentMethod }
                    selection.paymentMethods.forEach {
                        items.add(PaymentMethodItemViewModel(it.paymentMethod, productType, methods, it.payable, this))
                    }
                    selection.helperItems.forEach { items.add(PaymentMethodHelperViewModel(it, this)) }
                    headerState.set(PaymentViewIdGroup.PAYMENT_CARDS)
                } else {
                    headerState.set(PaymentViewIdGroup.PAYMENT_CARD_ERROR)
                }
            }
            .onMainError { headerState.set(PaymentViewIdGroup.PAYMENT_CARD_ERROR) }
    }

    /**
     * Branches on the ordinal of the method's type enum, so reordering that enum's constants
     * changes which branch runs. Ordinal 4 only stores the method. Ordinals 0 to 3 also save it as
     * preferred when createPreferredPayment returns non-null. Any other ordinal throws
     * NoWhenBranchMatchedException after paymentMethod has already been updated.
     */
    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        this.paymentMethod = paymentMethod
        when (paymentMethod.type.ordinal) {
            4 -> {}
            3 -> {
                val preferredPaymentMethod = PreferredPaymentMethod.createPreferredPayment(
                    paymentMethod
                )
                if (preferredPaymentMethod != null) {
                    selectionService!!.preferredPaymentMethodComponent.setPreferredPaymentMethod(
                        preferredPaymentMethod
                    )
                    return
                }
            }

            0, 1, 2 -> {
                val preferredPaymentMethod = PreferredPaymentMethod.createPreferredPayment(
                    paymentMethod
                )
                if (preferredPaymentMethod != null) {
                    selectionService!!.preferredPaymentMethodComponent.setPreferredPaymentMethod(
                        preferredPaymentMethod
                    )
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Only reports the screen view; the three state arguments are not read.
     */
    override fun onCardItemResume(
        cardItemState: CardItemState,
        dialogState: DialogState,
        cardHeaderState: DaldaTraHeaderState
    ) {
        val eventDispatcher = EventDispatcher
        eventDispatcher.showScreen(AnalyticsTracker.Screen.parkingPaymentMethodSelection)
    }

    /**
     * A null argument is ignored, so an observable set earlier is kept.
     */
    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        if (popoverVisibility != null) {
            this.popoverVisibility = popoverVisibility
        }
    }

    /**
     * Both drag-to-collapse and the collapsed state end up notifying onClosedCallback through
     * handleBackPressEvent.
     */
    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is DragToCollapsedState ||
            dialogState is CollapsedDialogState
        ) {
            handleBackPressEvent(null)
        }
    }

    /**
     * Ignores its argument and always returns false, after onClosedCallback has been notified.
     */
    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean {
        onClosedCallback.onClosed()
        return false
    }

    /**
     * Runs after every property above has its initial value, so restrictions is already the empty
     * list when passed to createCheckout. Moving this block above that declaration would pass null
     * instead.
     */
    init {
        // loadPaymentMethods is called last because it reads selectionService, which is assigned
        // only in the step before it.
        val applicationComponent: AppComponent =
            ServiceLocator.component()
        val checkoutFactory: CheckoutFactory = applicationComponent.checkoutFactoryProvider.get() as CheckoutFactory
        selectionService =
            checkoutFactory.createCheckout(restrictions, productType)
        loadPaymentMethods()
    }
}
