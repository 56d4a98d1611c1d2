/*
 * Contract for starting a wash; the returned promise is untyped in all three parameters.
 */
package torsaria.flowcomponents.station.wash.psp

import dk.brarono.componentkit3.Promise

interface PSPWashRequestComponentProtocol {

    fun startWash(stationID: Int, carwashId: Int, productId: Int, paymentCardToken: String, pincode: String): Promise<*, *, *>
}
