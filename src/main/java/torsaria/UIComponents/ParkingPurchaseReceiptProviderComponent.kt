/*
 * Shows the parking purchase receipt step and relays its transaction result. transaction creates
 * an unresolved promise and returns it at once. It queues runTransactionNavigation inside async
 * onto ComponentKit.getMainExecutor(). That static helper builds the receipt view controller from
 * the component's creator, shows it with a fresh presenter, and forwards the step's own
 * transaction promise into the caller's one.
 */
package torsaria.UIComponents

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import navigation.NavigationHelper
import torsaria.definitions.PaymentTransactionData

class ParkingPurchaseReceiptProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    val productPurchaseReceiptViewControllerCreator: ParkingPurchaseReceiptViewControllerCreatorProtocol
) : NavigationComponent(navigationPresenterCreator), ParkingPurchaseReceiptProviderComponentProtocol {

    override fun transaction(
        paymentTransactionData: PaymentTransactionData.ParkingPaymentTransactionData,
        paymentMethodID: String
    ): Promise<ParkingPurchaseReceiptProviderCompleteCommand, Throwable, Any?> {
        val promise = Promise<ParkingPurchaseReceiptProviderCompleteCommand, Throwable, Any?>()
        // The caller's promise is handed down, so it settles only once the shown step's
        // transaction settles.
        async {
            ComponentKit.getMainExecutor().execute {
                runTransactionNavigation(
                    this@ParkingPurchaseReceiptProviderComponent,
                    paymentTransactionData,
                    paymentMethodID,
                    promise
                )
            }
        }

        return promise
    }

    companion object {
        @JvmStatic
        fun runTransactionNavigation(
            component: ParkingPurchaseReceiptProviderComponent,
            data: PaymentTransactionData.ParkingPaymentTransactionData,
            paymentMethodID: String,
            promise: Promise<ParkingPurchaseReceiptProviderCompleteCommand, Throwable, Any?>
        ) {
            // The cast throws ClassCastException unless show returns a
            // ParkingPurchaseReceiptProviderNavigationStepProtocol.
            val navigation =
                NavigationHelper.show(
                    component.navigationPresenterCreator.createPresenter(),
                    component.productPurchaseReceiptViewControllerCreator.parkingPurchaseReceiptViewController()
                ) as ParkingPurchaseReceiptProviderNavigationStepProtocol
            // The same data and paymentMethodID go to the step, and its result reaches the
            // caller's promise through component.dispatcher.
            navigation.transaction(data, paymentMethodID)
                .onResult({ promise.returnResult(it) }, component.dispatcher)
        }
    }
}
