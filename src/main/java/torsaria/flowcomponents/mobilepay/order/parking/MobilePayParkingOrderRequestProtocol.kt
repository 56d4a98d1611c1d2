/*
 * Contract for the request step that sends the order together with the app's redirect URL and
 * returns the raw initiation reply or a request error.
 */
package torsaria.flowcomponents.mobilepay.order.parking

import dk.brarono.componentkit3.Result2
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.mobilepay.network.parking.InitiateMobilePayParkingResponse

interface MobilePayParkingOrderRequestProtocol {
    suspend fun order(mobilePayToken: String, appRedirectUrl: String, coopMembershipId: Int?, parkingProduct: ParkingProduct): Result2<InitiateMobilePayParkingResponse, MobilePayParkingOrderRequestError>
}
