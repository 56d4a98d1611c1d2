/*
 * Lets callers build a parking extend component around whichever payment authorization component
 * they pass in.
 */
package torsaria.flowcomponents

import torsaria.flowcomponents.parking.extend.ParkingExtendComponentProtocol
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

interface ParkingExtendComponentCreatorProtocol {
    fun create(paymentAuthorizationComponent: PaymentAuthorizationComponentInterface): ParkingExtendComponentProtocol
}
