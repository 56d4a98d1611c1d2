/*
 * Fetches one wash status reading for a station, car wash, transaction and payment method token.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Promise

interface WashStatusRequestComponentInterface {
    fun washStatus(
        stationID: Int, carwashId: Int, transactionId: Int,
        paymentMethodToken: String
    ): Promise<WashStatusResponse, Throwable, Any?>
}
