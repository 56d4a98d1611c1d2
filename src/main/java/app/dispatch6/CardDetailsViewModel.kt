/*
 * Backs the detail sheet for one stored payment method. The constructor copies the method's data
 * and restrictions into observable fields by concrete type, loads the payment-security rows into
 * items and launches a coroutine in coroutineScope. Saving goes through updateOKCardWith into
 * detailsComponent.update, and the header shows progress between startLoading and stopLoading. A
 * picked security row flows through handleSecurityEvent and onSecurityTypeSelected into the
 * stored-PIN and biometric calls. Deleting shows either a warning sheet plus a payment-methods
 * observer or a confirm dialog, depending on deleteWarningVisible.
 */
package app.dispatch6

import android.os.Bundle
import android.view.View

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.action.EventDispatcher

import app.coroutines.ActionRouter
import app.coroutines.ItemBindingSelector
import app.dispatch6.PinSettingsCoroutine

import app.diagnostics.CallbackDispatcher

import com.google.android.gms.internal.mlkit_vision_barcode.PaymentCardLabel

import coroutinescope.CoroutineLauncher
import coroutinescope.ScopeFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlin.coroutines.EmptyCoroutineContext

import app.bindings.AppContext

import app.compose8.DeletePaymentWarningSheet

import app.dialogs.MessageDialogPresenter


import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.car.RalriTecMethodPermissionComponent
import dk.brarono.okbilistkit.components.models.payment.DetailsPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.pages.other.PageActionRunnable
import dk.brarono.okbilistkit.components.pages.user.payment.payment_method_details.DetailsPaymentProviderProtocol
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.changeCardName
import dk.brarono.okdevicekit.entities.changeNameAndReceiptEmail
import dk.brarono.parkingkit.components.CameraParkingComponent
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.DetailPaymentCardMastercard
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.DetailPaymentCardVisa
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.detailsOKCard
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.detailsPaymentCard

import kotlinx.coroutines.flow.MutableStateFlow

import app.popover.DaldaTraHeaderState

import host.PaymentFlowHost

import app.activity.TypeFilteredList

import app.common.ObserverKey

import dialogs.NavigationIdentifier as AnalyticsNavigation
import dialogs.DaldaTraItem
import dialogs.CardItemState
import dialogs.CollapsedDialogState
import dialogs.DialogButton
import dialogs.DialogRegister
import dialogs.DialogState
import dialogs.MessageDialogViewModel
import dialogs.PopoverNavKey
import dialogs.SoftKeyboardHider

import results.ResultCallback

import dispatcher.CoroutineDispatcherHolder

import app.bindingadapters.withButtonTitle
import app.bindingadapters.withLoading

class CardDetailsViewModel : DaldaTraItem, DetailsPaymentProviderProtocol {

    /**
     * The constructor and onSecurityTypeSelected launch into this scope, and onDialogState cancels
     * it once the sheet collapses.
     */
    val coroutineScope = ScopeFactory.create(CoroutineLauncher.newJob() + CoroutineDispatcherHolder.dispatcher)

    var paymentMethod: PaymentMethod

    val paymentMethodsObserver = ObserverKey()

    override val navigationIdentifier: PopoverNavKey = AnalyticsNavigation.instance
    /**
     * Only startLoading and stopLoading change this value after construction, each with a
     * compare-and-set loop; the flow is exposed as-is through daldaTraHeaderStateFlow.
     */
    private val daldaTraHeaderState: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState(
            closeIconRes = R.drawable.logo_station_information_close_view,
            isCloseIconVisible = true,
            onClose = HeaderCloseAction(this, 0),
            onRightButtonClick = HeaderCloseAction(this, 1)))

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState

    val headerCallback: CallbackDispatcher = CallbackDispatcher(this, 13)

    /** The payment-security section's rows (PaymentSecuritySection fills them). */
    val items = ObservableArrayList<PaymentSecurityState>()
    val itemBinding = ItemBindingSelector(ItemBindingSelector.CASE3)

    /**
     * The visibility flags start hidden. The constructor turns on only those that the concrete
     * payment method's restrictions allow, so a method of any other type keeps them all false.
     */
    override var showCardNumber: ObservableBoolean = ObservableBoolean(false)
    override var showEmail: ObservableBoolean = ObservableBoolean(false)
    override var showEditEmail: ObservableBoolean = ObservableBoolean(false)
    override var showEditName: ObservableBoolean = ObservableBoolean(false)
    override var showName: ObservableBoolean = ObservableBoolean(false)
    override var showVelteTec: ObservableBoolean = ObservableBoolean()
    override var showPaymentCardExpiryDate: ObservableBoolean = ObservableBoolean(false)
    override var showPaymentCardInfo: ObservableBoolean = ObservableBoolean(false)
    override var showCardName: ObservableBoolean = ObservableBoolean(false)
    override var canBeDeleted: ObservableBoolean = ObservableBoolean(false)

    /**
     * Only the OkCard branch of the constructor changes this, so every other payment method counts
     * as not a gift card.
     */
    val isNotGiftCard = ObservableBoolean(true)

    override val cardType: ObservableField<String> = ObservableField()
    override val cardNumber: ObservableField<String> = ObservableField()
    override val cardName: ObservableField<String> = ObservableField()
    override val email: ObservableField<String> = ObservableField()
    override val velteTecLicencePlate: ObservableField<String> = ObservableField()
    override val expiryYear: ObservableField<String> = ObservableField()
    override val expiryMonth: ObservableField<String> = ObservableField()

    /**
     * deleteButtonPressed reads this to choose between the warning sheet (true, with an activity
     * present) and the plain confirm dialog.
     */
    val deleteWarningVisible: ObservableBoolean = ObservableBoolean(false)

    /** Read and cleared by the e-mail field's callback: when set, one e-mail change leaves the header as it is. */
    var skipStateUpdate = false

    override var hideSoftKeyboard: CardItemState? = null
    private var popoverVisibility: ObservableBoolean? = null

    val flowHost: PaymentFlowHost
    val cameraParkingComponent: CameraParkingComponent
    private val detailsComponent: DetailsPaymentMethodComponentInterface
    val carPermissionComponent: RalriTecMethodPermissionComponent
    val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface
    private val initialPaymentMethod: PaymentMethod
    override var messageDialogViewModel: MessageDialogViewModel? = null

    override var progressBarPinCodeVisibility = ObservableBoolean(true)
    override var progressBarFingerPrintVisibility = ObservableBoolean(true)

    val dialogRegister: DialogRegister

    override var first = true

    /**
     * Every field is filled from paymentMethod before any callback or coroutine is attached, so
     * neither sees half-set state.
     */
    constructor(paymentMethod: PaymentMethod,
        flowHost: PaymentFlowHost,
        cameraParkingComponent: CameraParkingComponent,
        detailsComponent: DetailsPaymentMethodComponentInterface,
        carPermissionComponent: RalriTecMethodPermissionComponent,
        registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
        dialogRegister: DialogRegister)
            : super() {
        this.paymentMethod = paymentMethod

        this.flowHost = flowHost
        this.cameraParkingComponent = cameraParkingComponent
        this.detailsComponent = detailsComponent
        this.carPermissionComponent = carPermissionComponent
        this.registeredPaymentMethodComponent = registeredPaymentMethodComponent
        // This keeps the constructor argument even if paymentMethod is later reassigned.
        initialPaymentMethod = paymentMethod
        this.dialogRegister = dialogRegister

        // The branch picks which fields a type fills: OkCard gets e-mail and licence plate, and
        // the two card types get expiry date and card info. Any other type leaves every field at
        // its default.
        when (paymentMethod) {
            is OkCard -> {
                // A gift card sets this false; every other OkCard sets it true again.
                this.isNotGiftCard?.set(!with(PaymentMethodHelper) { paymentMethod.isGiftCard() })
                this.showEmail?.set(paymentMethod.restrictions.canShowReceiptEmail)
                this.showCardNumber?.set(paymentMethod.restrictions.canShowCardNumber)
                this.showEditName?.set(paymentMethod.restrictions.canEditName)
                this.showName?.set(paymentMethod.restrictions.canShowName)
                // The type label comes from the card itself, using the application context for
                // resources.
                this.cardType?.set(paymentMethod.typeName(AppContext.context()))
                this.showEditEmail?.set(paymentMethod.restrictions.canShowReceiptEmail)
                this.canBeDeleted?.set(paymentMethod.restrictions.canBeDeleted)

                // All three branches store the number through PaymentCardLabel.format, not raw.
                cardNumber?.set(PaymentCardLabel.format(paymentMethod.number))
                cardName?.set(paymentMethod.name)
                email?.set(paymentMethod.email)

                // The free-wash row is shown only when the card has a licence plate; an empty
                // plate leaves showVelteTec false and the plate field unset.
                if (paymentMethod.licensePlate.isNotEmpty()) {
                    showVelteTec?.set(true)
                    velteTecLicencePlate?.set(paymentMethod.licensePlate)
                }

                // OkCard has no expiry date. It is the only branch that shows an e-mail, so it is
                // the only one that watches e-mail changes.
                this.showPaymentCardExpiryDate?.set(false)
                email?.addOnPropertyChangedCallback(FlagResetPropertyCallback(this@CardDetailsViewModel))
            }
            is LegacyPaymentCard -> {
                this.showCardNumber?.set(paymentMethod.restrictions.canShowCardNumber)
                this.showName?.set(paymentMethod.restrictions.canShowName)
                this.showEditName?.set(paymentMethod.restrictions.canEditName)
                // Both card types show card info and expiry but no e-mail field and no e-mail
                // callback.
                showPaymentCardInfo.set(true)
                showPaymentCardExpiryDate.set(true)
                cardType?.set(paymentMethod.paymentCardType.name)
                cardNumber?.set(PaymentCardLabel.format(paymentMethod.number))
                cardName?.set(paymentMethod.name)
                expiryYear?.set(paymentMethod.expiryYear)
                expiryMonth?.set(paymentMethod.expiryMonth)
                canBeDeleted?.set(paymentMethod.restrictions.canBeDeleted)
            }
            is PaymentCard -> {
                this.showCardNumber?.set(paymentMethod.restrictions.canShowCardNumber)
                this.showName?.set(paymentMethod.restrictions.canShowName)
                this.showEditName?.set(paymentMethod.restrictions.canEditName)
                showPaymentCardInfo.set(true)
                showPaymentCardExpiryDate.set(true)
                cardType?.set(paymentMethod.paymentCardType.name)
                cardNumber?.set(PaymentCardLabel.format(paymentMethod.number))
                // A null or empty display name falls back to the helper's type name. For example,
                // a display name of "" shows the type name, and "My Visa" shows as is.
                cardName?.set(when {
                    paymentMethod.paymentMethodDisplayName.isNullOrEmpty() -> PaymentMethodHelper.typeName(paymentMethod)
                    else                                                   -> paymentMethod.paymentMethodDisplayName
                })
                expiryYear?.set(paymentMethod.cardExpirationYear)
                expiryMonth?.set(paymentMethod.cardExpirationMonth)
                canBeDeleted?.set(paymentMethod.restrictions.canBeDeleted)
            }
            else -> Unit
        }

        // This runs synchronously in the constructor, so the security rows are requested before
        // the agreement coroutine starts.
        reloadPinSettings()

        CoroutineLauncher.launch(coroutineScope, EmptyCoroutineContext) {
            // The coroutine lives in coroutineScope, so collapsing the sheet cancels it if it is
            // still running.
            LprAgreementCoroutine(this@CardDetailsViewModel).invoke()
        }

        // The callback is added after cardName was set above, so the initial value does not fire
        // it; only later edits do.
        cardName.addOnPropertyChangedCallback(StatePropertyCallback(this@CardDetailsViewModel))
    }

    override fun reloadPinSettings() {
        // Each reload hands a fresh list to PaymentSecuritySection together with this view model,
        // which fills items from it.
        val shouldShowPaymentSettings = ArrayList<PaymentSecurityState>()
        detailsComponent.paymentMethodDetailsPinSettings(paymentMethod)
            .onMainValue(PaymentSecuritySection(shouldShowPaymentSettings, this@CardDetailsViewModel))
    }

    /**
     * A payment-security row was picked (for the PIN-every-time row of a card the car app uses,
     * after the user confirmed the car warning): its row shows its detail, the others hide
     * theirs, and the choice is applied.
     */
    fun handleSecurityEvent(paymentSecurityType: PaymentSecurityType) {
        // Rows are matched by identity (===), not equality. Only the row holding that same type
        // instance shows its detail, and if none does, every detail is hidden.
        for (row in items) {
            row.securityDetailVisible.set(row.securityType === paymentSecurityType)
        }
        onSecurityTypeSelected(paymentSecurityType)
    }

    fun onSecurityTypeSelected(paymentSecurityType: PaymentSecurityType) {
        // Biometric only turns biometric on. None launches the PIN coroutine and turns off both
        // stored PIN and biometric. Pin only launches the PIN coroutine, on the main dispatcher.
        when (paymentSecurityType) {
            is PaymentSecurityTypeBiometric -> {
                biometricAuthenticationValueChanged(true)
            }
            is PaymentSecurityTypeNone      -> {
                // With EmptyCoroutineContext the coroutine runs on the scope's own dispatcher,
                // unlike the Pin branch below, which forces Dispatchers.Main.
                CoroutineLauncher.launch(coroutineScope, EmptyCoroutineContext) {
                    PinSettingsCoroutine(0, this@CardDetailsViewModel).invoke()
                }
                storePinValueChanged(false)
                biometricAuthenticationValueChanged(false)
            }
            is PaymentSecurityTypePin       -> {
                CoroutineLauncher.launch(coroutineScope, Dispatchers.Main) {
                    PinSettingsCoroutine(1, this@CardDetailsViewModel).invoke()
                }
            }
        }
    }

    override fun saveButtonPressed() {
        // Loading starts before the null checks, so each path below must end in an update or in
        // stopLoading(false).
        startLoading()
        (hideSoftKeyboard as? SoftKeyboardHider)?.hideSoftKeyboard(true)
        val s = cardName.get()
        val s1 = email.get()
        // A missing value is sent as "". For example, name null with e-mail "a@b" updates with
        // ("", "a@b"). Both null never calls update and only stops loading with failure.
        if (s != null && s1 != null) {
            updateOKCardWith(s, s1)
        }
        else {
            if (s == null && s1 != null) {
                updateOKCardWith("", s1)
                return
            }
            if (s != null && s1 == null) {
                updateOKCardWith(s, "")
            }
            if (s == null && s1 == null) {
                stopLoading(false)
            }
        }
    }

    override fun deleteButtonPressed(view: View) {
        val context = view.context
        // The current activity may be null. The warning path checks for it, but the dialog path
        // below dereferences it with !!.
        val activity = AppContext.currentActivity.get() as BaseActivity?
        if (deleteWarningVisible.get() && activity != null) {
            val deletePaymentWarningSheet = DeletePaymentWarningSheet()
            val bundle = Bundle()
            // The sheet receives only the payment method's id, under this key, through its
            // fragment arguments.
            bundle.putString("CameraParkingDeletePaymentWarningDialog:paymentMethodId", paymentMethod.id)
            deletePaymentWarningSheet.arguments = bundle
            deletePaymentWarningSheet.show(activity.supportFragmentManager, "CameraParkingDeletePaymentWarning")
            // Removing before observing with the same key keeps repeated presses from stacking
            // observers; DeletedCardObserver reacts to later payment-method lists.
            registeredPaymentMethodComponent.removePaymentMethodsObserver(paymentMethodsObserver)
            registeredPaymentMethodComponent.observePaymentMethods(paymentMethodsObserver)
                .onMainNotification(DeletedCardObserver(this@CardDetailsViewModel))
        }
        else {
            val activity2 = activity!!
            val messageDialog = MessageDialogPresenter(activity2, dialogRegister)
            // The list ends up with two buttons: cancel at index 0, delete at index 1.
            val dialogButtonList = TypeFilteredList<DialogButton>(1)
            dialogButtonList.add(DialogButton(
                AppContext.context(),
                PageActionRunnable(messageDialog, 2),
                context.getString(dk.brarono.okdevicekit.R.string.cancel),
                false))
            dialogButtonList.add(DialogButton(
                AppContext.context(),
                ActionRouter(3,
                    this@CardDetailsViewModel,
                    messageDialog),
                context.getString(R.string.delete_card),
                true))
            val buttons = dialogButtonList
            val context2 = AppContext.context()
            // The first button, cancel, is passed to the dialog model as its separate dialogButton
            // argument.
            val dialogButton = buttons[0]
            val title = context.getString(R.string.delete_card)
            val message = context.getString(R.string.are_you_sure_delete_card)
            val dialogViewModel = MessageDialogViewModel(context2,
                buttons,
                dialogButton,
                true,
                0,
                title,
                message,
                false,
                true)
            // The model is kept in messageDialogViewModel as well as handed to the presenter.
            messageDialogViewModel = dialogViewModel
            messageDialog.showMessageDialogWithActions(dialogViewModel,
                false,
                null)
        }
    }

    override fun handleDeletion(messageDialog: MessageDialogPresenter?) {
        // Both result callbacks get the dialog presenter, but only the success callback gets this
        // view model; the error callback gets null in its place.
        detailsComponent.delete(paymentMethod)
            .onMainValue(ResultCallback(messageDialog, this@CardDetailsViewModel, 10))
            .onMainError(ResultCallback(messageDialog, null, 8))
    }

    override fun updateOKCardWith(name: String, receiptEmail: String) {
        val paymentMethod = this.paymentMethod
        // The update is built per type: an OkCard takes both name and e-mail, and the two card
        // types take only the name. Any other type stops loading with failure and sends nothing.
        val paymentMethod1: PaymentMethod = when (paymentMethod) {
            is OkCard            -> {
                paymentMethod.changeNameAndReceiptEmail(name, receiptEmail)
            }
            is LegacyPaymentCard -> {
                paymentMethod.changeCardName(name)
            }
            is PaymentCard       -> {
                paymentMethod.setName(name)
            }
            else                 -> {
                stopLoading(false)
                return
            }
        }

        // A successful update and an error go to different handlers; this method itself never
        // stops loading.
        detailsComponent.update(paymentMethod1)
            .onMainValue(ResultCallback(null, this@CardDetailsViewModel, 11))
            .onMainError(PaymentMethodTrackingCoroutine(5, this@CardDetailsViewModel))
    }

    override fun completed() {
        // Pin settings are reloaded before loading stops with success, so the rows reflect the
        // saved card.
        reloadPinSettings()
        stopLoading(true)
    }

    override fun storePinValueChanged(enabled: Boolean) {
        // Enabling asks the component to store the PIN, with separate success and error handlers;
        // disabling registers only a success handler.
        if (enabled) {
            detailsComponent.shouldStorePin(paymentMethod)
                .onMainValue(PaymentMethodTrackingCoroutine(2, this@CardDetailsViewModel))
                .onMainError(PaymentMethodTrackingCoroutine(3, this@CardDetailsViewModel))
        }
        else {
            detailsComponent.disableStoredPin(paymentMethod)
                .onMainValue(PaymentMethodTrackingCoroutine(4, this@CardDetailsViewModel))
        }
    }

    override fun biometricAuthenticationValueChanged(enabled: Boolean) {
        // Each direction attaches its own success handler and no error handler.
        if (enabled) {
            detailsComponent.setAllowsBiometricAuthentication(paymentMethod)
                .onMainValue(PaymentMethodTrackingCoroutine(0, this@CardDetailsViewModel))
        }
        else {
            detailsComponent.disableBiometricAuthentication(paymentMethod, true)
                .onMainValue(PaymentMethodTrackingCoroutine(1, this@CardDetailsViewModel))
        }
    }

    override fun handleError() {
        // Any reported error ends loading as a failure, which puts the save button's title back.
        stopLoading(false)
    }

    /**
     * The header's button title is cleared and the loading flag set in one replacement, so the
     * title and the spinner never show together.
     */
    override fun startLoading() {
        // retry until the header state is swapped without a concurrent change in between
        do {
            val daldaTraHeaderState = this.daldaTraHeaderState
            val o = daldaTraHeaderState.value
        }
        while (!daldaTraHeaderState.compareAndSet(o,
                o.withButtonTitle(null).withLoading(true)))
    }

    /**
     * On success the button title stays null; on failure the fixed "GEM" label is set back while
     * loading is turned off.
     */
    override fun stopLoading(success: Boolean) {
        do {
            val reference = daldaTraHeaderState
            val o = reference.value
        }
        // If another writer changed the value between the read and the set, compareAndSet fails
        // and the loop retries with the fresh value.
        while (!reference.compareAndSet(o,
                o.withLoading(false).withButtonTitle(if (success) null else "GEM")))
    }

    /**
     * Unlike saveButtonPressed, this takes non-null values directly and hides the keyboard after
     * the update request, not before.
     */
    override fun commitEdit(newName: String, newEmail: String) {
        startLoading()
        updateOKCardWith(newName, newEmail)
        (hideSoftKeyboard as? SoftKeyboardHider)?.hideSoftKeyboard(true)
    }

    /**
     * Only OkCard, LegacyPaymentCard and the MasterCard and Visa kinds of PaymentCard send a
     * screen event; other types send nothing.
     */
    override fun trackScreenVisit() {
        val paymentMethod = this.paymentMethod
        when (paymentMethod) {
            is OkCard            -> EventDispatcher.instance.showScreen(detailsOKCard)
            is LegacyPaymentCard -> EventDispatcher.instance.showScreen(detailsPaymentCard)
            is PaymentCard       -> {
                when (paymentMethod.paymentCardType) {
                    PaymentCard.PaymentCardType.MasterCard -> EventDispatcher.instance.showScreen(DetailPaymentCardMastercard)
                    PaymentCard.PaymentCardType.Visa       -> EventDispatcher.instance.showScreen(DetailPaymentCardVisa)
                }
            }
            else                 -> Unit
        }
    }

    /**
     * The sheet never consumes a back press itself.
     */
    override fun handleBackPressEvent(forceClose: ObservableBoolean): Boolean {
        return false
    }

    /**
     * The item never reports itself as intermediate.
     */
    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    /**
     * isVisible and setPopoverVisibilityObservable write the same field, so whichever is called
     * last wins.
     */
    override var isVisible: ObservableBoolean?
        get() = popoverVisibility
        set(visibility) {
            popoverVisibility = visibility
        }

    override fun setPopoverVisibilityObservable(visibility: ObservableBoolean) {
        popoverVisibility = visibility
    }

    /**
     * The keyboard hider is replaced on every resume, and every resume counts as a screen visit.
     */
    // The sheet resumes its first item before it is shown: no dialog state, keyboard hider or
    // previous header yet.
    override fun onCardItemResume(hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        daldaTraHeaderState: DaldaTraHeaderState?) {
        this.hideSoftKeyboard = hideSoftKeyboard
        trackScreenVisit()
    }

    override fun onDialogState(dialogState: DialogState) {
        // Only a collapse matters here. It cancels coroutineScope, which ends the agreement and
        // PIN coroutines launched from it if they are still running; every other dialog state is
        // ignored.
        if (dialogState is CollapsedDialogState) {
            coroutineScope.cancel()
        }
    }
}
