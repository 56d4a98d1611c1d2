/*
 * Runs a parking extension as a chain of product selection, confirmation and the extension call
 * itself, all reporting through one shared promise. extend creates the promise, launches start
 * asynchronously and returns the promise at once. start asks the selection component for a
 * product, and confirm passes it to the confirm component. handleExtension then builds an extender
 * from the creator, using the payment authorization component, and applies it to the old
 * transaction. A cancelled confirmation calls start again, and every other path ends in exactly
 * one returnValue, returnError or cancel on that promise.
 */
package torsaria.flowcomponents.parking.extend

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result

import app.logging2.Logger2 as Logger

import torsaria.flowcomponents.ParkingExtendComponentCreatorProtocol
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.ParkingProductSelectionError
import torsaria.flowcomponents.ParkingTransactionError
import torsaria.flowcomponents.parking.confirm.ParkingConfirmComponentProtocol
import torsaria.flowcomponents.parking.confirm.ParkingConfirmError
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

internal class ParkingExtendProductComponent(
        private val parkingExtendProductSelectionComponent: ParkingExtendProductSelectionComponentProtocol,
        private val parkingConfirmComponent: ParkingConfirmComponentProtocol,
        private val parkingExtendComponentCreator: ParkingExtendComponentCreatorProtocol,
        private val paymentAuthorizationComponent: PaymentAuthorizationComponentInterface
) : Component(), ParkingExtendProductComponentProtocol {
    /**
     * Suspends until the confirm component answers, then either reopens selection, reports a
     * selection error, or goes on to the extension.
     */
    private suspend fun confirm(newProduct: ParkingProduct, response: Promise<ParkingTransaction,
            ParkingProductSelectionError, Unit>, transaction: ParkingTransaction) {
        val confirmResult = parkingConfirmComponent
                .confirm(newProduct, transaction)
                .waitForResult()
        val errorOrNull = confirmResult.errorOrNull
        if (errorOrNull != null) {
            Logger.log("Parking confirm failed")
            when (errorOrNull) {
                // Cancelling the confirmation returns to the product selection
                is ParkingConfirmError.cancelled -> start(transaction, response)
                is ParkingConfirmError.vehicleNotAvailable -> response.returnError(ParkingProductSelectionError
                        .vehicleNotAvailable())
                else -> response.returnError(ParkingProductSelectionError.unknown())
            }
        } else {
            // A result without an error is taken as the confirmed product, and that product is the
            // one extended, not newProduct.
            val product = confirmResult.valueOrNull!! as ParkingProduct
            handleExtension(product, transaction, response)
        }
    }

    /**
     * Handle the actual extension!
     */
    private suspend fun handleExtension(product: ParkingProduct, oldTransaction: ParkingTransaction,
                                        response: Promise<ParkingTransaction, ParkingProductSelectionError, Unit>) {
        // Builds a new extender for each attempt, so the payment authorization component is handed
        // over at extension time.
        val result = parkingExtendComponentCreator.create(paymentAuthorizationComponent).extend(product, oldTransaction).waitForResult()
        when (result) {
            is Result.Success -> {
                val transaction = result.value
                response.returnValue(transaction)
            }
            is Result.Error -> {
                // Only parkingNotFound and connectionError keep their meaning; every other
                // transaction error reaches the caller as a cancelled selection.
                when (result.error) {
                    is ParkingTransactionError.parkingNotFound -> {
                        response.returnError(result.error.replace(ParkingProductSelectionError.parkingNotFound())!!)
                    }
                    is ParkingTransactionError.connectionError -> {
                        response.returnError(result.error.replace(ParkingProductSelectionError.connectionError())!!)
                    }
                    else -> response.returnError(result.error.replace(ParkingProductSelectionError.cancelled())!!)
                }
            }
            // A cancelled extension cancels the response instead of returning an error.
            Result.Cancelled -> {
                response.cancel()
            }
        }
    }

    private suspend fun start(transaction: ParkingTransaction, response: Promise<ParkingTransaction,
            ParkingProductSelectionError, Unit>) {
        val selectProductResult = parkingExtendProductSelectionComponent
                .extend(transaction)
                .waitForResult()

        val errorOrNull = selectProductResult.errorOrNull
        if (errorOrNull != null) {
            Logger.log("Parking extend product selection failed")
            // Selection failures are passed to the caller unchanged, without going through
            // confirmation.
            response.returnError(errorOrNull as ParkingProductSelectionError)
        } else {
            val product = selectProductResult.valueOrNull!! as ParkingProduct
            confirm(product, response, transaction)
        }
    }

    override fun extend(transaction: ParkingTransaction): Promise<ParkingTransaction, ParkingProductSelectionError,
            Unit> {
        // The same promise is shared by start, confirm and handleExtension, including any repeated
        // selection after a cancelled confirmation.
        val response = Promise<ParkingTransaction, ParkingProductSelectionError, Unit>()
        async {
            start(transaction, response)
        }
        // Returned before any step has run, so the caller only sees the outcome through the
        // promise.
        return response
    }

}
