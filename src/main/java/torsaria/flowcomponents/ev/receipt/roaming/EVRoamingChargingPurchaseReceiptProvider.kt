/*
 * Shows the EV roaming charging receipt screen and passes its outcome back to the caller. Each
 * call asks the creator for a navigation step, presents it through a presenter made from the
 * navigation presenter creator, and starts that step's transaction with the same data and payment
 * method ID. The step's result, whether value or error, goes straight into the returned promise. A
 * cancel from the step cancels that promise.
 */
package torsaria.flowcomponents.ev.receipt.roaming

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ev.receipt.EVChargingPurchaseReceiptProviderCompleteCommand

internal class EVRoamingChargingPurchaseReceiptProvider(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val viewControllerCreator: EVRoamingChargingPurchaseReceiptViewControllerCreatorProtocol
) : NavigationComponent(
    navigationPresenterCreator
), EVRoamingChargingPurchaseReceiptProviderProtocol {

    override fun transaction(
        paymentTransactionData: PaymentTransactionData.EVRoamingChargingPaymentTransactionData,
        paymentMethodID: String
    ): Promise<EVChargingPurchaseReceiptProviderCompleteCommand, Throwable, Any?> {
        val response = Promise<EVChargingPurchaseReceiptProviderCompleteCommand, Throwable, Any?>()
        async {
            // Presenter creation and presentation are posted to ComponentKit's main executor
            // rather than run on the async worker.
            ComponentKit.getMainExecutor().execute {
                navigationPresenterCreator.createPresenter().present(
                    viewControllerCreator.evRoamingChargingPurchaseReceiptViewController()
                ).transaction(
                    paymentTransactionData,
                    paymentMethodID
                ).onResult({
                    // returnResult passes the step's result through unchanged, so an error from
                    // the screen reaches the caller as an error.
                    response.returnResult(it)
                }, dispatcher).onCancel({
                    response.cancel()
                }, dispatcher)
            }
        }
        return response
    }
}
