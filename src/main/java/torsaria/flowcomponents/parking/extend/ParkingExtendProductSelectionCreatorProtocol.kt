/*
 * Factory contract that creates an extend-product component bound to the given payment
 * authorization component.
 */
package torsaria.flowcomponents.parking.extend

import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

interface ParkingExtendProductSelectionCreatorProtocol {
    fun createParkingExtendProductComponent(paymentAuthorizationComponent: PaymentAuthorizationComponentInterface): ParkingExtendProductComponentProtocol
}
