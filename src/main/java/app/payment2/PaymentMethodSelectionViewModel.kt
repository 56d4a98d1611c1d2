/*
 * Turns loaded payment methods and the current device into the Select Payment Method screen state.
 * loadState loads a SelectionState on the IO dispatcher. A Failure or null result gives an empty
 * visible state. A PaymentContent result is filtered by the gift card and MobilePay flags, checked
 * against the device's credit agreements and manual OK cards, mapped to selectable rows with free
 * methods first, and given its callbacks. The secondary constructor maps the car settings'
 * callbacks onto the primary ones and sets onSelectable, which then takes list picks instead of
 * onSelect.
 */
package app.payment2

import androidx.annotation.StringRes

import com.google.android.gms.internal.mlkit_vision_barcode.af
import com.google.android.gms.internal.mlkit_vision_barcode.bf

import app.controller.ControllerState
import app.di2.AppComponent
import app.di2.CheckoutFactory
import app.wash.api.ServiceLocator
import app.wash.api.ServiceLocator as PaymentCardComponentLocator

import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import torsaria.definitions.ProductType
import torsaria.flowcomponents.station.wash.WashProductData

/**
 * ViewModel that builds the payment method selection state from the loaded payment methods
 * and the current device.
 */
class PaymentMethodSelectionViewModel(
    private val mode: af,
    private val productType: ProductType,
    private val restrictions: List<String> = emptyList(),
    private val selectedPaymentMethod: PaymentMethod?,
    private val allowGiftCards: Boolean,
    private val allowMobilePay: Boolean = true,
    private val washProductData: WashProductData? = null,
    private val hideSubtitle: Boolean = true,
    private val filterManualCards: Boolean = false,
    private val showHeader: Boolean = true,
    private val onBack: () -> Unit,
    private val onSelect: (PaymentMethod) -> Unit,
    private val onAddCard: () -> Unit,
    private val onAddDigitalCard: (PaymentMethodHelperItem) -> Unit = {},
    private val onInfo: (String) -> Unit = {},
    @StringRes private val titleResId: Int = R.string.payment_method_not_supported
) {

    /** Set by the car settings' constructor: a method picked from the list, as it is listed. */
    private var onSelectable: ((SelectablePaymentMethod) -> Unit)? = null

    /**
     * The car settings' form: [preSelectedPaymentMethod] shows as selected when [isPreSelectable];
     * the OK card row runs [onOnboard]; a method picked from the list goes to
     * [onPreferredPaymentMethodSet], one added through the add-card flow to [onOkCardAdded] (an OK
     * card) or [onPaymentMethodAdded].
     */
    constructor(
        config: af,
        preSelectedPaymentMethod: PaymentMethod?,
        isPreSelectable: Boolean,
        productType: ProductType,
        onDismiss: () -> Unit,
        onPreferredPaymentMethodSet: (SelectablePaymentMethod) -> Unit,
        onOnboard: () -> Unit,
        onOkCardAdded: (OkCard?) -> Unit,
        onPaymentMethodAdded: (PaymentMethod) -> Unit,
    ) : this(
        mode = config,
        productType = productType,
        selectedPaymentMethod = if (isPreSelectable) preSelectedPaymentMethod else null,
        allowGiftCards = true,
        onBack = onDismiss,
        onSelect = { paymentMethod -> if (paymentMethod is OkCard) onOkCardAdded(paymentMethod) else onPaymentMethodAdded(paymentMethod) },
        onAddCard = onOnboard,
    ) {
        // This runs after the primary constructor, so property initializers have already run. From
        // here on, a pick from the list goes to onPreferredPaymentMethodSet and never to the
        // onSelect built above.
        onSelectable = onPreferredPaymentMethodSet
    }

    // Only JalveRex mode shows the title.
    private val showTitle = when (mode) {
        is JalveRex -> true
        else -> false
    }

    // In JalveRex mode, the mode's price is shown as the wash price. The defaults mode shows
    // none.
    private val selectedToken = when (mode) {
        is JalveRex -> mode.price
        else -> null
    }

    // Fetched once at construction and cast. If the provider returns any other type, the cast
    // throws when the view model is created.
    val deviceProvider: DeviceProviderComponentInterface =
        ServiceLocator.appComponent().deviceProviderComponentProvider.get() as DeviceProviderComponentInterface

    // The selection request for this product type and its restrictions, built as the payment
    // method popover builds it.
    val paymentMethodProvider = lazy {
        (ServiceLocator.appComponent().checkoutFactoryProvider.get() as CheckoutFactory).createCheckout(restrictions, productType)
    }

    // Read at construction, but only consulted lazily, through currentDevice.
    private val userContext = ServiceLocator.appComponent().userStoreComponentProvider.get()

    // Evaluated once, on first access in loadState. It is null when no user is cached in memory,
    // and then the device is never requested.
    private val currentDevice: Lazy<Promise<Device, DeviceError, Any?>?> = lazy {
        userContext.memoryCachedUser?.let { deviceProvider.device }
    }

    // A helper row's click: the payment card row opens the card type picker and selects the card it
    // adds, the OK card row runs onAddCard and the digital card row onAddDigitalCard.
    private fun createPaymentMethodOnEvent(controller: ControllerState): (PaymentMethodHelperItem) -> Unit = { item ->
        when (item) {
            // The callback is stored before the flag is raised, so it is in place when the picker
            // opens. The cast fails for null or for any value that is not a PaymentMethod.
            PaymentMethodHelperItem.addPaymentCard -> {
                controller.callback = { paymentMethod: Any? -> onSelect(paymentMethod as PaymentMethod) }
                controller.helper.flow.value = true
            }
            PaymentMethodHelperItem.solveFen -> onAddCard()
            PaymentMethodHelperItem.addDigitalCard -> onAddDigitalCard(item)
        }
    }

    // Delegates to PaymentMethodSuspendLambda with this view model and 1, then casts the result. A
    // non-null result that is not a SelectionState throws, while null passes through to loadState.
    private suspend fun loadData() = PaymentMethodSuspendLambda(this, 1).invoke(null) as SelectionState?

    /**
     * Responsible for loading the state of the Select Payment Method screen
     * @param loadingTitle The title shown once the payment methods have been loaded
     */
    suspend fun loadState(
        loadingTitle: SelectPaymentMethodStateViewModel.Title
    ): SelectPaymentMethodState {
        // Null is handled the same as Failure. The wash price and the subtitle still follow the
        // mode, but there are no methods, no helpers and no callbacks.
        return when (val data = withContext(Dispatchers.IO) { loadData() }) {
            is Failure, null -> SelectPaymentMethodState(
                isVisible = true,
                title = SelectPaymentMethodStateViewModel.Title.Default,
                washPrice = selectedToken,
                subtitleRes = if (showTitle) R.string.change_payment_method_subtitle else null,
                paymentMethods = emptyList(),
                helperItems = emptyList()
            )
            is PaymentContent -> {
                // Gift cards are dropped unless allowGiftCards is set, and MobilePay unless
                // allowMobilePay is set. For example, with allowGiftCards false, a gift card gets
                // notGiftCard false and is removed, while a MobilePay method stays.
                val paymentMethods = data.paymentMethods
                val items = paymentMethods.filter { method ->
                    val isGiftCard = with(PaymentMethodHelper) { method.paymentMethod.isGiftCard() }
                    val isMobilePay = method.paymentMethod.type == PaymentMethodType.mobilePay
                    val notGiftCard = !isGiftCard || allowGiftCards
                    val notMobilePay = !isMobilePay || allowMobilePay
                    notGiftCard && notMobilePay
                }
                // The device promise is awaited off the main thread. The device is null when no
                // user is cached or the promise yields no value.
                val device = withContext(Dispatchers.IO) {
                    currentDevice.value?.waitForResult()?.valueOrNull
                }
                // Without a device both lists are empty, so no card counts as manual and
                // availability is computed with no credit agreements.
                val creditAgreements = device?.creditAgreements ?: emptyList()
                val manualCards = device?.manuallyAddedOKCards ?: emptyList()

                // After mapping, rows are sorted by isFree in descending order, so free methods
                // come first. sortedWith is stable, so rows that tie keep their filtered order.
                val itemList = items.map { item ->
                    val paymentMethod = item.paymentMethod
                    // A card is manual only when filterManualCards is on, the method is an OkCard,
                    // and its cardIdentification matches a manually added OK card on the device.
                    // The comparison with true keeps this a plain Boolean.
                    val isManual = filterManualCards &&
                        paymentMethod is OkCard &&
                        manualCards?.any {
                            it.cardIdentification == paymentMethod.cardIdentification
                        } == true
                    // Takes the method, the credit agreements and the wash's subscription
                    // products, which are empty when washProductData is null.
                    val isAvailable = bf.a(
                        paymentMethod,
                        creditAgreements,
                        washProductData?.velteTecSubscriptionProducts.orEmpty()
                    )

                    // Matching is by token. With no selectedPaymentMethod the comparison is
                    // against null, so no method with a non-null token is marked selected.
                    val isSelected = paymentMethod.token == selectedPaymentMethod?.token
                    // A manual card ignores its own validity and shows NotSupportedState with
                    // titleResId. Every other method gets the state mapped from its validity.
                    val availabilityState = if (isManual) {
                        NotSupportedState(titleResId)
                    } else {
                        PaymentMethodValidityMapper.toValidityState(paymentMethod.validity())
                    }

                    SelectablePaymentMethod(
                        paymentMethod,
                        isAvailable,
                        isSelected,
                        availabilityState
                    )
                }.sortedWith { first, second -> compareValues(second.isFree, first.isFree) }
                val addPaymentCardCreator = PaymentCardComponentLocator.instance
                    .createAddPaymentCardComponent()
                // A fresh ControllerState is built on every successful load. The same instance
                // goes into the state and into the helper click handler, so the callback and flag
                // set by a click act on the controller the screen holds.
                val userCtx = ControllerState(addPaymentCardCreator)
                // onSelectable's invoke returns Unit, which is not null. So the elvis branch to
                // onSelect runs only when onSelectable is unset.
                SelectPaymentMethodState(
                    isVisible = true,
                    title = loadingTitle,
                    washPrice = selectedToken,
                    paymentMethods = itemList,
                    helperItems = data.helperItems.let {
                        // With filterManualCards on, the SolveFen and digital card helper rows are
                        // removed. A list of all three helper rows keeps only addPaymentCard.
                        if (filterManualCards) {
                            it.filter { helperItem -> helperItem !in listOf(PaymentMethodHelperItem.solveFen, PaymentMethodHelperItem.addDigitalCard) }
                        } else {
                            it
                        }
                    },
                    onPaymentMethodSelected = { selected -> onSelectable?.invoke(selected) ?: onSelect(selected.paymentMethod) },
                    onDismiss = onBack,
                    subtitleRes = if (showTitle) R.string.change_payment_method_subtitle else null,
                    dranoVanVM = userCtx,
                    onHelperItemClick = createPaymentMethodOnEvent(userCtx),
                )
            }
        }
    }
}
