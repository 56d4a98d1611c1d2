/*
 * Shows the purchase receipt screen. transaction starts in an async block and hands the work to
 * the main executor. There the companion helper creates a presenter and a receipt view controller,
 * shows them through NavigationHelper, and forwards the payment data and method ID to the
 * resulting navigation step.
 */
package torsaria.UIComponents

import navigation.NavigationHelper
import dk.brarono.componentkit3.ComponentKit
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import torsaria.definitions.PaymentTransactionData

class ProductPurchaseReceiptProviderComponent(navigationPresenterCreator: NavigationPresenterCreator, val productPurchaseReceiptViewControllerCreator: ProductPurchaseReceiptViewControllerCreatorProtocol) : NavigationComponent(navigationPresenterCreator), ProductPurchaseReceiptProviderComponentProtocol {
    override fun transaction(
        paymentTransactionData: PaymentTransactionData.ProductPaymentTransactionData,
        paymentMethodID: String
    ) {
        // transaction returns without waiting, and the receipt appears later, once the main
        // executor runs the task.
        async {
            // Navigation has to happen on the main thread
            ComponentKit.getMainExecutor().execute { runTransactionOnMain(this@ProductPurchaseReceiptProviderComponent, paymentTransactionData, paymentMethodID) }
        }
    }

    companion object {
        /**
         * The helper takes the component explicitly because it lives in the companion. The cast
         * throws ClassCastException if show returns anything other than the receipt navigation
         * step.
         */
        fun runTransactionOnMain(component: ProductPurchaseReceiptProviderComponent, paymentTransactionData: PaymentTransactionData.ProductPaymentTransactionData, paymentMethodID: String) {
            val navigationStep = NavigationHelper.show(
                component.navigationPresenterCreator.createPresenter(),
                component.productPurchaseReceiptViewControllerCreator.productPurchaseReceiptViewController()
            ) as ProductPurchaseReceiptProviderNavigationStepProtocol

            // The data reaches the step only after show has been called with it.
            navigationStep.transaction(paymentTransactionData, paymentMethodID)
        }
    }
}
