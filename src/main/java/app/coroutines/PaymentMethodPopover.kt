/*
 * Drives the recommended payment methods popover. Construction starts loading the recommendations,
 * and RecommendedPaymentsCallback fills items and moves state from LOADING to CONTENT. The exits
 * shown here all end in selectPaymentMethod, which hides the popover through the visibility
 * observable when one was set, sends an analytics event and hands the method to onSelected. Close,
 * the header close icon, the dismiss listener, back press and dragging to collapsed all pass the
 * original paymentMethod, so leaving without a choice keeps the current one.
 */
package app.coroutines

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodProduct
import dk.brarono.okbilistkit.components.pages.find.station.popover.RecommendedPaymentMethodsPageComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.action.EventDispatcher
import app.action.RecommendedPaymentMethodsOrigin
import app.bindings.AppContext
import app.di2.AppComponent
import app.dialogs.MessageDialogPresenter
import app.bindingadapters.withHeaderCloseIcon
import app.wash.api.ServiceLocator as Injector
import app.logging.AutoStartLogger
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem
import dialogs.DragToCollapsedState
import dialogs.DialogState
import dialogs.MessageDialogViewModel
import dialogs.PopoverNavKey
import dialogs.RecommendedPaymentMethodsNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentMethodPopover(
    val paymentMethod: PaymentMethod?,
    val product: RecommendedPaymentMethodProduct,
    val onSelected: (PaymentMethod?) -> Unit
) : DaldaTraItem, PaymentMethodPresenter {

    private val recommendedPaymentMethodsComponent: RecommendedPaymentMethodsPageComponentInterface =
        (Injector.component as AppComponent).recommendedPaymentMethodsComponentProvider.get()
            as RecommendedPaymentMethodsPageComponentInterface
    /**
     * Both stay null unless assigned from outside; dialog and loadingIndicator only expose them.
     */
    var component: MessageDialogViewModel? = null
    var presenter: MessageDialogPresenter? = null

    override val dialog: MessageDialogPresenter? get() = presenter
    override val loadingIndicator: MessageDialogViewModel? get() = component
    override val paymentMethods: RecommendedPaymentMethodsPageComponentInterface get() = recommendedPaymentMethodsComponent
    /**
     * Always the method passed in at construction, not one chosen later.
     */
    override val result: PaymentMethod? get() = paymentMethod

    val titleRes = R.string.error_receipt_list_title
    val iconRes = R.drawable.icon_recepipt_empty
    val tryAgainRes: Int = R.string.error_try_again_text

    /**
     * Refilled by the success callback, which clears it before each fill.
     */
    val recommendedMethods = ArrayList<PaymentMethod>()

    /**
     * The success callback sets CONTENT; the error path leaves it unchanged.
     */
    val state = ObservableField<Any>(app.coroutines.State.LOADING)
    override val navigationIdentifier: PopoverNavKey = RecommendedPaymentMethodsNavKey

    /**
     * Null until setPopoverVisibilityObservable is called; before that, selecting hides nothing.
     */
    private var popoverVisibility: ObservableBoolean? = null

    val items: ObservableArrayList<Any> = ObservableArrayList()
    val itemFactory = ItemBindingSelector(1)

    private val daldaTraHeaderState: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState().withHeaderCloseIcon(
            AppContext.appContext.getString(R.string.header_preferred_payment_title)
        ).copy(onClose = {
            selectPaymentMethod(paymentMethod)
        })
    )

    /**
     * Runs after the header state above is built but before dismissListener is assigned, since
     * Kotlin initialises properties and init blocks in source order.
     */
    init {
        reloadRecommendations()
    }

    val dismissListener = View.OnClickListener {
        selectPaymentMethod(paymentMethod)
    }

    fun selectPaymentMethod(method: PaymentMethod?) {
        popoverVisibility?.let{
            it.set(false)
        }
        EventDispatcher
            .sendEvent(AnalyticsTracker.Event.paymentMethod(RecommendedPaymentMethodsOrigin))
        onSelected(method)
    }

    override fun finish(method: PaymentMethod?) = selectPaymentMethod(method)

    override fun close() = selectPaymentMethod(paymentMethod)

    /**
     * Items are cleared first so that a reload does not append to old rows.
     * RecommendedPaymentsCallback kind 0 receives the list and kind 1 the error.
     */
    fun reloadRecommendations() {
        items.clear()
        state.set(app.coroutines.State.LOADING)
        recommendedPaymentMethodsComponent
            .recommendedPaymentMethodsFor(product)
            .onMainValue(
                RecommendedPaymentsCallback(0, this)
            ).onMainError(
                RecommendedPaymentsCallback(1, this)
            )
    }

    override fun setPopoverVisibilityObservable(l: ObservableBoolean?) {
        popoverVisibility = l
    }


    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState

    /**
     * Selects the original method, then returns false.
     */
    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        selectPaymentMethod(paymentMethod)
        return false
    }

    /**
     * Every state is logged, but only DragToCollapsedState acts, and it does so like a back press.
     */
    override fun onDialogState(dialogState: DialogState) {
        AutoStartLogger.log("[DaldaTraDialog] %s",dialogState)
        when(dialogState) {
            is DragToCollapsedState -> {
                handleBackPressEvent(null)
            }
        }
    }
}
