/*
 * Presents the EV charging receipt screen and relays its outcome to the caller. The screen comes
 * from the injected view controller creator and is shown by a presenter from the navigation
 * presenter creator; its result resolves the promise returned by transaction.
 */
package torsaria.flowcomponents.ev.receipt

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentTransactionData

class EVOKChargingPurchaseReceiptProvider(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val productPurchaseReceiptViewControllerCreator: EVOKChargingPurchaseReceiptViewControllerCreatorProtocol,
) : NavigationComponent(navigationPresenterCreator), EVOKChargingPurchaseReceiptProviderProtocol {

    override fun transaction(
        paymentTransactionData: PaymentTransactionData.EVChargingPaymentTransactionData,
        paymentMethodID: String
    ): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        // Presenter creation and presentation run on the main executor, so the promise is returned
        // before the screen appears.
        async {
            // Pushing view.
            ComponentKit.getMainExecutor().execute {
                navigationPresenterCreator.createPresenter()
                    .present(productPurchaseReceiptViewControllerCreator.evChargingPurchaseReceiptViewController())
                    .transaction(paymentTransactionData, paymentMethodID)
                    .onResult({ promise.returnResult(it) }, dispatcher)
            }
        }

        return promise
    }
}
