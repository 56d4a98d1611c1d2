package dk.brarono.okbilistkit.components.models.payment.mobilepay

import android.content.Context

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2

import dk.brarono.componentkit3.Result2
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface
import dk.brarono.sharedapplication.ui.activities.BaseActivity

import kotlinx.coroutines.CompletableDeferred

import app.bindings.AppContext

import torsaria.definitions.ProductType
import torsaria.flowcomponents.mobilepay.MobilePayTransactionComponent
import torsaria.flowcomponents.mobilepay.MobilePayTransactionError

/**
 * Runs one MobilePay payment. It opens ReepayPaymentActivity and suspends until
 * onReepayTransactionFinished reports the outcome.
 */
class MobilePayTransactionComponentImpl(
    private val mobilePayComponent: MobilePayComponentInterface,
    private val universalLinkHandlingComponent: UniversalLinkHandlingComponentInterface,
    private val context: Context
) : MobilePayTransactionComponent {
    /**
     * Holds the transaction that startTransaction is awaiting. Each new start replaces it.
     */
    private var transaction: CompletableDeferred<Result2<Unit, MobilePayTransactionError>>? = null

    /**
     * With no pending transaction, the result is dropped. Completing an already completed deferred
     * has no effect.
     */
    override fun onReepayTransactionFinished(success: Boolean) {
        val result = if (success) {
            Result2.Success(Unit)
        } else {
            Result2.Error(MobilePayTransactionError.rejected().apply {
                errorMessage = context.getString(R.string.payment_rejected_err_msg)
                isHandled = false
            })
        }

        // Complete the pending transaction with the result
        transaction?.complete(result)
    }

    override suspend fun startTransaction(sessionId: String, productType: ProductType?): Result2<Unit, MobilePayTransactionError> {
        // Check if the MobilePay app is installed before trying to open a MobilePay page
        if (!mobilePayComponent.canMakePaymentsWithMobilePay()) {
            // Direct user to the app store page
            universalLinkHandlingComponent.openMobilePayAppStorePage()
            // Marked handled once the app store page has been opened.
            return Result2.Error(MobilePayTransactionError.mobilePayAppNotInstalled.apply { isHandled = true })
        }

        // Check if Vipps test app is installed
        if (hb_2.BUILD_TYPE != "release") {
            // Non-release builds require the Vipps test app for MobilePay payments
            if (!mobilePayComponent.isVippsTestAppInstalled) {
                return Result2.Error(MobilePayTransactionError.mobilePayAppNotInstalled.apply {
                    errorMessage = "Vipps test app must be installed in order to test MobilePay payments"
                    isHandled = false
                })
            }
        }

        // Open ReepayPaymentActivity
        val activity = AppContext.currentActivity.get()!! as BaseActivity
        activity.startActivity(ReepayPaymentActivity.getIntentContext(activity, sessionId))

        // Fail any pending transaction, then suspend until the new one completes
        transaction?.complete(Result2.Error(MobilePayTransactionError.noCallback))
        return CompletableDeferred<Result2<Unit, MobilePayTransactionError>>().also {
            transaction = it
        }.await()
    }
}
