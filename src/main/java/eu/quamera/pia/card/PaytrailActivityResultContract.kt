/*
 * Binds PaytrailActivity to the parcel-based result contract, with a factory that turns a reason
 * string into a Cancellation with an empty transaction ID.
 */
package eu.quamera.pia.card

import activityresult.ParcelableResultContract
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import auth.result.Cancellation
import auth.result.TransactionResult
import eu.quamera.pia.ui.webview.PaytrailActivity

class PaytrailActivityResultContract() :
    ParcelableResultContract(
        PaytrailActivity::class.java as Class<AppCompatActivity>, { reason: String -> Cancellation(transactionID = "", reason = reason) }
    ) {

    companion object {
        /**
         * Casts the contract to its typed form, taking PaytrailActivityLauncherInput and producing
         * TransactionResult.
         */
        operator fun invoke(): ActivityResultContract<PaytrailActivityLauncherInput, TransactionResult> =
            PaytrailActivityResultContract() as ActivityResultContract<PaytrailActivityLauncherInput, TransactionResult>
    }
}
