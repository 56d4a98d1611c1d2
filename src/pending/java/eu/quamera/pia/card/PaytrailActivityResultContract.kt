package eu.quamera.pia.card

import activityresult.ParcelableResultContract
import androidx.activity.result.contract.ActivityResultContract
import auth.result.Cancellation
import auth.result.TransactionResult
import eu.quamera.pia.ui.webview.PaytrailActivity

/**
 * Cancellations built by the base contract carry the given reason as why.
 */
class PaytrailActivityResultContract() :
    ParcelableResultContract<PaytrailActivityLauncherInput, TransactionResult>(
        PaytrailActivity::class.java, { reason: String -> Cancellation(who = "", why = reason) }
    ) {

    companion object {
        /**
         * Returns the contract typed as a plain ActivityResultContract.
         */
        operator fun invoke(): ActivityResultContract<PaytrailActivityLauncherInput, TransactionResult> =
            PaytrailActivityResultContract()
    }
}
