/*
 * Handles the result of a payment card activity for NetsPaymentDaldaTra state. The listener
 * unregisters itself on the first result it receives. A cancelled request 1000 schedules a delayed
 * runnable. A successful PiaResult completes the state's promise with Unit. A failed one shows an
 * error dialog with an OK action through a MessageDialogPresenter.
 */
package app.coroutines2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import app.bindings.AppContext
import app.common.ObserverKey
import app.coroutines.ActionRouter
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import app.dialogs.MessageDialogPresenter
import activityresult.OnActivityResultListener as ActivityResultCallback
import app.services.AppServices
import app.ui.common.BaseActivity2
import com.google.firebase.firestore.remote.o
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import eu.quamera.pia.data.model.PiaResult

class PaymentResultListener(
    private val activity: BaseActivity,
    private val listener: ObserverKey,
    private val state: NetsPaymentDaldaTra
) : ActivityResultCallback {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val dialogButtons = state.dialogButtons
        // Removal happens before any early return, so the listener is detached whatever result
        // arrives.
        activity.removeOnActivityResultListener(listener)
        // A resultCode of 0 is Activity.RESULT_CANCELED. That case posts o(state, 4) to the main
        // looper after 800 ms and then also returns at the check below.
        if (requestCode == 1000 && resultCode == 0) {
            Handler(Looper.getMainLooper()).postDelayed(
                o(state, 4),
                800L
            )
        }
        // A resultCode of -1 is Activity.RESULT_OK. Any other code, or missing data, ends handling
        // without touching the promise.
        if (resultCode != -1 || data == null) {
            return
        }
        // The !! and the cast throw if the extra is missing or is not a PiaResult.
        val completeResult = data.getParcelableExtra<Parcelable?>("BUNDLE_COMPLETE_RESULT")!!
        val result = completeResult as PiaResult
        if (result.isSuccess()) {
            state.result.returnValue(Unit)
            return
        }
        // Payment failed: show an error dialog with an OK action
        val activity2 = AppContext.currentActivity.get()!!  as BaseActivity2
        val messageDialogPresenter = MessageDialogPresenter(
            activity2,
            AppServices.getSessionService()
        )
        // The OK button is appended to the state's shared dialogButtons list rather than to a
        // fresh list.
        dialogButtons.add(
            DialogButton(
                AppContext.getContext(),
                ActionRouter(1, messageDialogPresenter, state),
                AppContext.getContext().getString(R.string.ok),
                false
            )
        )
        // The body text carries the error's status code prefixed with NPI-, for example NPI-402
        // for status code 402.
        messageDialogPresenter.showMessageDialogWithActions(
            MessageDialogViewModel(
                AppContext.getContext(), dialogButtons, null, true, R.drawable.kort_ikon_fingerprint_black, AppContext.getContext().getString(
                    R.string.PAYMENT_CARD_INPUT_DETAILS_ERROR_TITLE), AppContext.getContext().getString(R.string.PAYMENT_CARD_INPUT_DETAILS_ERROR_BODY, "NPI-" + result.getError().getCode().getStatusCode()), true, false),
            false,
            null
        )
    }
}
