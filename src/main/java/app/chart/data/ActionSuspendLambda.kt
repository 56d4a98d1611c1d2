/*
 * Runs one suspending action picked by kind, casting target to the type that branch needs and
 * returning the call's result. Kinds 0, 2 and any value below 0 or above 6 call target's
 * apiClient; 1 loads payment method details on the main dispatcher; 4 yields whether a receipt
 * prompt is needed; 5 awaits an MParticle identity logout; 3 and 5 return Unit.
 */
package app.chart.data

import app.bindings.AppConfigurationProvider
import app.dispatch6.PaymentMethodDetailsComponent
import app.dispatch6.loadPaymentMethodDetails
import app.rennofen.RennoFenTransactionRefresher
import app.rennofen.RennoFenTransactionRefreshComponent as RequestExecutor
import app.identity.UserIdentityManager
import app.receipts2.ReceiptComponent as ReceiptPromptChecker
import com.appmattus.certificatetransparency.loglist.LogListService
import com.mparticle.MParticle
import dk.brarono.sharedapplication.AppConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.flow.RequestDependencies

internal class ActionSuspendLambda(
    private val target: Any,
    private val kind: Int,
) {
    /**
     * A target whose type does not match its kind's cast throws ClassCastException.
     */
    suspend fun execute(): Any? = when (kind) {
        0 -> {
            val req = target as RequestComponent
            req.apiClient.getReceipts()
        }

        1 -> {
            val payment = target as PaymentMethodDetailsComponent
            withContext(Dispatchers.Main) {
                loadPaymentMethodDetails(payment)
            }
        }

        2 -> {
            val executor = target as RequestExecutor
            executor.apiClient.getCurrentChargings()
        }

        3 -> {
            val r = target as RennoFenTransactionRefresher
            r.loadAndWatchTransactions()
            Unit
        }

        4 -> {
            val checker = target as ReceiptPromptChecker
            // Business configuration answers false without checking login state or preferences.
            if ((checker.appConfigurationComponent as AppConfigurationProvider).currentAppConfiguration() == AppConfiguration.business) {
                checker.success<Boolean, Throwable>(false)
            } else {
                // A login result with no value counts as logged out.
                val loggedIn = checker.userStoreComponent
                    .isUserLoggedIn()
                    .waitForResult()
                    .valueOrNull ?: false
                val alreadyShown = checker.sharedPreferences
                    .getBoolean("RECEIPT_PROMPT_ALREADY_SHOWN_KEY", false)
                // Example: logged out and never shown gives true; logged in or already shown gives
                // false.
                val needsPrompt = !loggedIn && !alreadyShown
                checker.success<Boolean, Throwable>(needsPrompt)
            }
        }

        5 -> {
            // With no MParticle instance or no logout task, target is never cast and nothing is
            // awaited.
            MParticle.getInstance()?.Identity()?.logout()?.let { task ->
                val netManager = target as UserIdentityManager
                netManager.awaitTask(task)
            }
            Unit
        }

        6 -> {
            // The certificate-transparency library's log-list download (log_list.zip, uncached,
            // at most 2 MB), through its public service.
            (target as LogListService).getLogListZip()
        }

        else -> {
            val dep = target as RequestDependencies
            dep.apiClient.getStationLocations()
        }
    }
}
