/*
 * Declares the contract for placing a MobilePay parking order, which returns either the order
 * details or a MobilePayParkingOrderError.
 */
package torsaria.flowcomponents.mobilepay.order.parking

import dk.brarono.componentkit3.Result2
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.mobilepay.order.MobilePayParkingOrder

interface MobilePayParkingOrderComponentProtocol {
    suspend fun parkingOrder(mobilePayToken: String, coopMembershipId: Int?, parkingProduct: ParkingProduct): Result2<MobilePayParkingOrder, MobilePayParkingOrderError>
}
