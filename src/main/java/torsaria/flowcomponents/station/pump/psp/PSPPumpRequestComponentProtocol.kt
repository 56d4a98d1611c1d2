/*
 * Declares the pump-opening contract: station, pump, card token, pincode and optional membership
 * and club IDs yield a Promise of OpenPumpResponse.
 */
package torsaria.flowcomponents.station.pump.psp

import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.station.pump.OpenPumpResponse

interface PSPPumpRequestComponentProtocol {
    fun openPump(
        stationID: Int,
        pumpID: Int,
        paymentCardToken: String,
        pincode: String,
        coopMembershipID: Int?,
        sponsorClubID: Int?
    ): Promise<OpenPumpResponse, Throwable, Any?>
}
