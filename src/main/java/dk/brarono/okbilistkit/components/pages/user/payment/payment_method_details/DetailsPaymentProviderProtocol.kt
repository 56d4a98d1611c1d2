/*
 * Contract for a payment-method details screen model. Bound views read card data and visibility
 * flags from observables, and user input, screen lifecycle and loading feedback come back through
 * the action methods. Flags declared as var can be replaced as whole objects, so a view bound to
 * an old instance stays on that instance.
 */
package dk.brarono.okbilistkit.components.pages.user.payment.payment_method_details

import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.dialogs.MessageDialogPresenter

import app.popover.DaldaTraHeaderState

import dialogs.CardItemState
import dialogs.DialogState
import dialogs.MessageDialogViewModel
import dialogs.PopoverNavKey

interface DetailsPaymentProviderProtocol {

    /* Observables */
    val email : ObservableField<String>
    val cardNumber : ObservableField<String>
    val cardName: ObservableField<String>
    val expiryMonth : ObservableField<String>
    val expiryYear : ObservableField<String>
    val cardType : ObservableField<String>
    /**
     * Declared var, so the whole ObservableBoolean can be swapped, not only its value.
     */
    var canBeDeleted : ObservableBoolean
    val velteTecLicencePlate :  ObservableField<String>
    var progressBarPinCodeVisibility :  ObservableBoolean
    var progressBarFingerPrintVisibility: ObservableBoolean

    /* Visibility observables */
    var showEmail : ObservableBoolean
    var showVelteTec : ObservableBoolean
    var showPaymentCardInfo : ObservableBoolean
    var showPaymentCardExpiryDate : ObservableBoolean
    var showCardName : ObservableBoolean
    var showCardNumber : ObservableBoolean
    var showName: ObservableBoolean
    var showEditEmail: ObservableBoolean
    /**
     * Plain Boolean, not an observable, so changing it notifies no bound view.
     */
    var first: Boolean
    var showEditName: ObservableBoolean
    /**
     * Nullable, unlike the other flags, so readers must handle a missing observable.
     */
    var isVisible : ObservableBoolean?

    /* State */
    var hideSoftKeyboard: CardItemState?
    fun isCardItemIntermediate(): Boolean
    var messageDialogViewModel: MessageDialogViewModel?

    /* Identifiers */
    val navigationIdentifier : PopoverNavKey

    /* Actions */
    fun trackScreenVisit()
    fun reloadPinSettings()
    fun deleteButtonPressed(view : View)
    fun storePinValueChanged(checked: Boolean)
    fun biometricAuthenticationValueChanged(checked: Boolean)
    fun handleDeletion(messageDialog: MessageDialogPresenter?)
    fun updateOKCardWith(name: String, receiptEmail: String)
    fun saveButtonPressed()
    fun commitEdit(newName: String, newEmail: String)
    /**
     * Receives the popover's visibility flag from outside instead of creating one.
     */
    fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean)
    /**
     * Every argument is nullable, so implementations must accept resuming with no saved dialog or
     * header state.
     */
    fun onCardItemResume(hideSoftKeyboard: CardItemState?, dialogState: DialogState?, previousHeaderState: DaldaTraHeaderState?)
    /**
     * Gets the same kind of visibility observable as setPopoverVisibilityObservable and returns a
     * Boolean result for the back press.
     */
    fun handleBackPressEvent(isCardVisible : ObservableBoolean) : Boolean
    fun handleError()
    fun startLoading()
    /**
     * The hideSave flag lets the caller choose whether the save action is hidden when loading
     * ends.
     */
    fun stopLoading(hideSave: Boolean)
    fun completed()
}
