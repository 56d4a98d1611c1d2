/*
 * Turns a completed payment into a localized notification title and body, then asks the injected
 * notification component to deliver it. The caller gets an unresolved promise straight away, and
 * the async block later resolves it to scheduled or error. Null data and the other product type
 * fall back to generic text. A payment that is not a product payment resolves to error and no
 * notification is sent.
 */
package torsaria.UIComponents

import app.bindings.AppContext
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ProductPurchaseCoordinatorInactiveApplicationNotificationProviderInterface
import torsaria.flowcomponents.ProductPurchaseCoordinatorInactiveApplicationNotificationProviderStatus

class ProductPurchaseCoordinatorInactiveApplicationNotificationProvider(val notificationComponent: ProductPurchaseCoordinatorNotificationComponentInterface) : Component(), ProductPurchaseCoordinatorInactiveApplicationNotificationProviderInterface {
    /**
     * Each exit path in the async block calls returnValue exactly once and then returns, so the
     * promise is never left pending or resolved twice.
     */
    override fun productPurchaseCompleted(paymentTransactionData: PaymentTransactionData?): Promise<ProductPurchaseCoordinatorInactiveApplicationNotificationProviderStatus, Throwable, Any?> {
        val response = Promise<ProductPurchaseCoordinatorInactiveApplicationNotificationProviderStatus, Throwable, Any?>()
        async {

            // Null is allowed through and gets generic text. Any other PaymentTransactionData
            // subtype is rejected here, before any string is built or sent.
            if (paymentTransactionData != null && paymentTransactionData !is PaymentTransactionData.ProductPaymentTransactionData) {
                response.returnValue(ProductPurchaseCoordinatorInactiveApplicationNotificationProviderStatus.error)
                return@async
            }

            // When used as an expression, the when block must cover every ProductType, so a new
            // type fails to compile until it gets a branch here. Fuel and truckDiesel share the
            // same strings. The details string takes quantity, amount and currency in that order,
            // so the resource placeholders must follow that order.
            val (title, body) = if (paymentTransactionData is PaymentTransactionData.ProductPaymentTransactionData) {
                val context = AppContext.context()
                when (paymentTransactionData.product) {
                    PaymentTransactionData.ProductPaymentTransactionData.ProductType.fuel,
                    PaymentTransactionData.ProductPaymentTransactionData.ProductType.truckDiesel ->
                        Pair(
                                context.getString(R.string.fuel_transaction_completed),
                                context.getString(
                                        R.string.fuel_transaction_details,
                                        paymentTransactionData.quantity,
                                        paymentTransactionData.amount,
                                        paymentTransactionData.currencyCode
                                )
                        )
                    // The wash details leave out quantity and are formatted only with amount and
                    // currency code.
                    PaymentTransactionData.ProductPaymentTransactionData.ProductType.wash ->
                        Pair(
                                context.getString(R.string.wash_transaction_completed),
                                context.getString(
                                        R.string.wash_transaction_details,
                                        paymentTransactionData.amount,
                                        paymentTransactionData.currencyCode
                                )
                        )
                    // The other type gets the same generic title and no-data body as a null
                    // payment.
                    PaymentTransactionData.ProductPaymentTransactionData.ProductType.other ->
                        Pair(
                                context.getString(R.string.other_transaction_completed),
                                context.getString(R.string.no_transaction_data)
                        )
                }
            } else {
                // This branch is reached only for null data, because non-product types have
                // already returned error.
                Pair(
                        AppContext.context().getString(R.string.other_transaction_completed),
                        AppContext.context().getString(R.string.no_transaction_data)
                )
            }

            // waitForResult blocks the async worker until delivery settles, and the subtitle is
            // always passed as null.
            val deliverResult = notificationComponent.deliverNotification(title, null, body).waitForResult()

            // Any result that carries no value counts as a failure. Only error is reported, and
            // the underlying failure is not forwarded to the caller.
            if (deliverResult.valueOrNull == null) {
                response.returnValue(ProductPurchaseCoordinatorInactiveApplicationNotificationProviderStatus.error)
                return@async
            }

            response.returnValue(ProductPurchaseCoordinatorInactiveApplicationNotificationProviderStatus.scheduled)
            return@async
        }
        return response

    }
}
