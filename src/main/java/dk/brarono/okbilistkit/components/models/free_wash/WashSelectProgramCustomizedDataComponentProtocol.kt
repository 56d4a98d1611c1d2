/*
 * Contract for loading wash products for a car wash at a station with a selected payment token,
 * delivered through a promise.
 */
package dk.brarono.okbilistkit.components.models.free_wash

import dk.brarono.componentkit3.Promise
import definitions.TransactionError
import torsaria.flowcomponents.station.wash.WashProductData

interface WashSelectProgramCustomizedDataComponentProtocol {

    fun washProducts(stationId: Int, carwashId: Int, selectedPaymentToken: String, transactionError: TransactionError?): Promise<List<WashProductData>, Throwable, Any?>

}
