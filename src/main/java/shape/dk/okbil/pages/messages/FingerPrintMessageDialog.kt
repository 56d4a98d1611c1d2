/*
 * Shows a fingerprint prompt as a message dialog and mirrors each fingerprint callback in the
 * dialog's view model. The constructor builds the presenter, the two buttons and the view model
 * from the current activity; showDialog then creates the validator, starts it and shows the dialog
 * with a dismiss listener. Validator callbacks change the icon, title, description, title colour
 * and whether retry can be pressed, and they record didSucceed. On success the dialog closes after
 * a short pause on a background thread, and the dismiss listener reports didSucceed to
 * onDialogFinished and stops validation.
 */
package shape.dk.okbil.pages.messages

import android.content.DialogInterface
import android.hardware.fingerprint.FingerprintManager
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.bindings.AppContext
import app.ui.common.BaseActivity2
import app.dialogs.MessageDialogPresenter
import app.di2.AppContextProvider
import app.factory2.ComponentFactory
import app.logging2.Logger2
import app.services.AppServices
import dialogs.ActionCallback
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.goodfellow.providers.FingerprintProvider
import dk.brarono.goodfellow.validate.FingerprintValidate
import dk.brarono.okbilistkit.R
import okio.a_2
import shape.dk.okbil.CustomApplication

/**
 * onDialogFinished receives true only if fingerprintSucceeded was the last callback to set
 * didSucceed; the error, help and unrecognized callbacks each clear it.
 */
class FingerPrintMessageDialog(private val onDialogFinished: (fingerPrintSucceeded: Boolean) -> Unit) : FingerprintProvider {

    private var messageDialog: MessageDialogPresenter? = null
    private var messageDialogViewModel: MessageDialogViewModel? = null
    /**
     * Stays null until showDialog runs, so before then the dismiss listener's stopValidating and a
     * retry's startValidating do nothing.
     */
    private var fingerprintValidate: FingerprintValidate? = null
    /**
     * These default instances are replaced in initializeDialog; the state methods toggle retry's
     * clickable flag.
     */
    private var useYourPinCodeButton: DialogButton = DialogButton()
    private var retryButton: DialogButton = DialogButton()
    private var buttonViewModels: MutableList<DialogButton> = mutableListOf()
    /**
     * Set to true only by fingerprintSucceeded; read by the pin-code button handler and by the
     * dismiss listener.
     */
    private var didSucceed: Boolean = false

    companion object {
        private fun onRetryCryptoObject(cryptoObject: FingerprintManagerCompat.CryptoObject?) {
            // empty
        }

        /**
         * Pin-code button handler. Once a fingerprint has matched, the delayed dismissal closes
         * the dialog, so a press at that point does nothing.
         */
        private fun dismissMessageDialogIfNotSucceeded(dialog: FingerPrintMessageDialog) {
            if (!dialog.didSucceed) {
                dialog.messageDialog?.dismiss()
            }
        }

        /**
         * Runs on a background executor and waits 250 ms so the success state set just before
         * stays visible. It then posts the dismissal to the main executor, since Android dialogs
         * are dismissed on the UI thread. An interrupt only shortens the wait; the dismissal still
         * follows.
         */
        private fun dismissMessageDialogAfterDelay(dialog: FingerPrintMessageDialog) {
            try {
                Thread.sleep(250)
            } catch (e: InterruptedException) {
            }
            val executor = ComponentKit.getMainExecutor()
            executor.execute {
                dialog.messageDialog?.dismiss()
            }
        }

        /**
         * The view is reset before the validator restarts, so the next result is painted over the
         * initial state rather than over the previous error.
         */
        private fun restartFingerprintValidation(dialog: FingerPrintMessageDialog) {
            // Reset view to initial state
            dialog.showInitialState()
            dialog.fingerprintValidate?.startValidating { onRetryCryptoObject(it) }
        }
    }

    /**
     * Runs at construction, so an activity must be current then: the !! throws when there is none,
     * and the cast throws if it is not a BaseActivity2.
     */
    init {
        initializeDialog()
    }

    /**
     * Running the 250 ms sleep on a background executor keeps it off the UI thread.
     */
    private fun dismissMessageDialogWithDelay() {
        val executor = ComponentKit.createBackgroundExecutor()
        executor.execute {
            dismissMessageDialogAfterDelay(this)
        }
    }

    private fun initializeDialog() {

        val activity: BaseActivity2 = AppContext.currentActivity.get()!! as BaseActivity2
        ComponentFactory.tokenStore
        val registry = AppServices.getSessionService()

        messageDialog = MessageDialogPresenter(activity, registry)

        // Setup buttons

        useYourPinCodeButton = DialogButton(AppContext.currentContext(),
                ActionCallback {
                    dismissMessageDialogIfNotSucceeded(this)
                },
                AppContextProvider.getContext().getString(R.string.use_your_pincode),
                false)

        retryButton = DialogButton(AppContext.currentContext(),
                onRetryButtonClicked(),
                AppContextProvider.getContext().getString(R.string.retry),
                false)
        // Retry starts disabled. Only showFailureState enables it, so retry is offered after an
        // unrecognized finger but not after an error or a help message.
        retryButton.clickable.set(false)

        // The insertion order is the button order given to the view model: pin-code first, retry
        // second.
        buttonViewModels.add(useYourPinCodeButton)
        buttonViewModels.add(retryButton)

        // Setup MessageDialogViewModel

        messageDialogViewModel =
                MessageDialogViewModel(AppContext.currentContext(),
                        buttonViewModels,
                        null,
                        true,
                        R.drawable.kort_ikon_fingerprint_black,
                        AppContextProvider.getContext().getString(R.string.fingerprint_dialog_title_initial),
                        AppContextProvider.getContext().getString(R.string.fingerprint_dialog_description_initial),
                        true,
                        false)
    }

    /**
     * Reports the outcome first, then stops the validator so that later callbacks cannot repaint a
     * closed dialog, then dismisses the presenter.
     */
    private fun onDialogDismissed(): DialogInterface.OnDismissListener {
        return DialogInterface.OnDismissListener {
            onDialogFinished(didSucceed)
            fingerprintValidate?.stopValidating()
            messageDialog?.dismiss()
        }
    }

    private fun onRetryButtonClicked(): ActionCallback {
        return ActionCallback {
            restartFingerprintValidation(this)
        }
    }

    /**
     * Only a lockout gets its own text; any other code, for example FINGERPRINT_ERROR_TIMEOUT,
     * maps to the unknown-error string. Retry stays disabled in this state.
     */
    private fun showErrorState(errorMessageId: Int) {
        retryButton.clickable.set(false)
        val message = when (errorMessageId) {
            FingerprintManager.FINGERPRINT_ERROR_LOCKOUT -> R.string.fingerprint_dialog_error_lockout
            else -> R.string.fingerprint_dialog_error_unknown
        }
        messageDialogViewModel?.dialogDrawable?.set(R.drawable.kort_ikon_fingerprint_red)
        messageDialogViewModel?.titleString?.let {
            a_2.l(CustomApplication.Companion, R.string.fingerprint_dialog_title_error, it)
        }
        messageDialogViewModel?.descriptionString?.let {
            a_2.l(CustomApplication.Companion, message, it)
        }
        messageDialogViewModel?.titleTextColor?.set(AppContextProvider.getContext().getResources().getColor(R.color.dialog_text_red))
    }

    /**
     * Used when the finger is unrecognized: a red icon, the error title and the generic error
     * description. This is the only state that enables retry.
     */
    private fun showFailureState() {
        retryButton.clickable.set(true)
        messageDialogViewModel?.dialogDrawable?.set(R.drawable.kort_ikon_fingerprint_red)
        messageDialogViewModel?.titleString?.let {
            a_2.l(CustomApplication.Companion, R.string.fingerprint_dialog_title_error, it)
        }
        messageDialogViewModel?.descriptionString?.let {
            a_2.l(CustomApplication.Companion, R.string.fingerprint_dialog_description_error, it)
        }
        messageDialogViewModel?.titleTextColor?.set(AppContextProvider.getContext().getResources().getColor(R.color.dialog_text_red))
    }

    /**
     * Partial and too-fast reads get their own hints, and any other acquired code falls back to
     * the unknown-help text. The title and colour match the error states.
     */
    private fun showHelpState(helpMessageId: Int) {
        retryButton.clickable.set(false)
        val message = when (helpMessageId) {
            FingerprintManager.FINGERPRINT_ACQUIRED_PARTIAL -> R.string.fingerprint_dialog_help_partial
            FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST -> R.string.fingerprint_dialog_help_too_fast
            else -> R.string.fingerprint_dialog_help_unknown
        }
        messageDialogViewModel?.dialogDrawable?.set(R.drawable.kort_ikon_fingerprint_red)
        messageDialogViewModel?.titleString?.let {
            a_2.l(CustomApplication.Companion, R.string.fingerprint_dialog_title_error, it)
        }
        messageDialogViewModel?.descriptionString?.let {
            a_2.l(CustomApplication.Companion, message, it)
        }
        messageDialogViewModel?.titleTextColor?.set(AppContextProvider.getContext().getResources().getColor(R.color.dialog_text_red))
    }

    /**
     * Restores the black icon, the initial texts and the black title colour. Retry and
     * setFingerprintEnabled both use it.
     */
    private fun showInitialState() {
        retryButton.clickable.set(false)
        messageDialogViewModel?.dialogDrawable?.set(R.drawable.kort_ikon_fingerprint_black)
        messageDialogViewModel?.titleString?.let { a_2.l(CustomApplication.Companion, R.string.fingerprint_dialog_title_initial, it) }
        messageDialogViewModel?.descriptionString?.let { a_2.l(CustomApplication.Companion, R.string.fingerprint_dialog_description_initial, it) }
        messageDialogViewModel?.titleTextColor?.set(AppContextProvider.getContext().getResources().getColor(R.color.black))
    }

    private fun showSuccessState() {
        retryButton.clickable.set(false)
        messageDialogViewModel?.dialogDrawable?.set(R.drawable.kort_ikon_fingerprint_green)
        messageDialogViewModel?.titleString?.let { a_2.l(CustomApplication.Companion, R.string.fingerprint_dialog_title_success, it) }
        messageDialogViewModel?.descriptionString?.let { a_2.l(CustomApplication.Companion, R.string.fingerprint_dialog_description_success, it) }
        messageDialogViewModel?.titleTextColor?.set(AppContextProvider.getContext().getResources().getColor(R.color.dialog_text_green))
    }

    override fun fingerprintAuthenticationError(errorMessageId: Int, errorMessage: CharSequence?) {
        Logger2.log("[FingerPrintMessageDialog] fingerprintAuthenticationError()  errorMessageId: $errorMessageId errorMessage: $errorMessage")
        didSucceed = false
        showErrorState(errorMessageId)
    }

    override fun fingerprintAuthenticationHelp(helpMessageId: Int, helpMessage: CharSequence?) {
        Logger2.log("[FingerPrintMessageDialog] fingerprintAuthenticationHelp()  helpMessageId: $helpMessageId helpMessage: $helpMessage")
        didSucceed = false
        showHelpState(helpMessageId)
    }

    override fun fingerprintFailed(message: String?, recoverable: Boolean) {
        // not in use
    }

    /**
     * Paints success before it sets the flag and schedules the delayed dismissal. From then on,
     * presses of the pin-code button are ignored.
     */
    override fun fingerprintSucceeded() {
        Logger2.log("[FingerPrintMessageDialog] fingerprintSucceeded()")
        showSuccessState()
        didSucceed = true
        dismissMessageDialogWithDelay()
    }

    override fun fingerprintUnrecognized() {
        Logger2.log("[FingerPrintMessageDialog] fingerprintUnrecognized()")
        didSucceed = false
        showFailureState()
    }

    /**
     * The enabled argument is ignored; every call resets the view to the initial state.
     */
    override fun setFingerprintEnabled(enabled: Boolean) {
        showInitialState()
    }

    /**
     * Creates a new validator on each call, with this instance as its provider, and starts it
     * before the dialog is shown. The dialog appears only when the view model is non-null, which
     * initializeDialog ensures.
     */
    fun showDialog() {
        fingerprintValidate = FingerprintValidate(AppContextProvider.getContext(), this, true)
        fingerprintValidate?.startValidating(null)
        messageDialogViewModel?.let {
            messageDialog?.showMessageDialogWithActions(it, false, onDialogDismissed())
        }
    }
}
