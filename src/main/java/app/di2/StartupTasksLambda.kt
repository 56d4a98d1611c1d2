/*
 * Runs one startup task chosen by index: 0 waits on the transaction component, 1 handles login
 * actions, 2 refreshes charging configuration, 3 and 5 sync device data, and 4 saves the widget
 * flag. Tasks 2 to 5 run only when their check passes.
 */
package app.di2

import com.google.android.gms.internal.mlkit_vision_barcode.p1_2
import com.google.android.gms.internal.mlkit_vision_barcode.pg_2
import app.wash.api.VelteTecCardDefaults
import app.wash.api.get
import kotlinx.coroutines.flow.collectLatest
import shape.dk.okbil.CustomApplication

class StartupTasksLambda2(
    private val application: CustomApplication,
) {

    /**
     * Any index outside 0 to 5, including negative ones, falls through to pulling payment methods.
     */
    suspend fun invoke(index: Int) {
        when (index) {
            0 -> {
                application.rennoFenTransactionComponent.get().awaitForever()
            }

            1 -> {
                val loginActionLambda = LoginActionLambda2(application)
                // collectLatest cancels a still-running invoke when a newer action arrives, and
                // this branch suspends for as long as the flow keeps emitting.
                application.userLoginObserverAction.get().loginActionFlow.collectLatest {
                    loginActionLambda.invoke(it)
                }
            }

            2 -> {
                // Skipped entirely when the gate's interval has not elapsed, so nothing is
                // refreshed.
                if (application.coopCampaignGate.isIntervalElapsed()) {
                    application.evChargingFeatureLazy.get().refreshRemoteConfiguration()
                }
            }

            3 -> {
                if (pg_2.a(application)) {
                    VelteTecCardDefaults.get().deviceComponentProvider.get()
                        .pullDevice()
                }
            }

            4 -> {
                if (p1_2.b(application)) {
                    application.widgetUsedProtocol.saveFlag(true)
                }
            }

            5 -> {
                if (pg_2.a(application)) {
                    VelteTecCardDefaults.get().fetchSourceProvider.get()
                        .refresh()
                }
            }

            else -> {
                // Pull available payment methods
                application.pspPaymentMethodsComponent.get().pullPaymentMethods()
            }
        }
    }
}
