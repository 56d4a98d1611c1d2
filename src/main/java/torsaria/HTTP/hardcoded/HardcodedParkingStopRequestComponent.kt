package torsaria.HTTP.hardcoded

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPaymentExtra
import dk.brarono.parkingkit.entities.ParkingPrice
import torsaria.definitions.ParkingStopResponse
import torsaria.flowcomponents.ParkingStopRequestComponentProtocol
import torsaria.flowcomponents.ParkingStopRequestResponse
import torsaria.flowcomponents.station.pump.PaymentMethodType

class HardcodedParkingStopRequestComponent : Component(), ParkingStopRequestComponentProtocol {
    override fun stopParking(parkingSessionToken: String, paymentMethodType: PaymentMethodType?): Promise<Any?, Throwable, Any?> {
        return promiseAsync {
            val calculation = ParkingPrice.Calculation(56.0, "", "", 30, "timespan", "")
            val parkingPrice = ParkingPrice(null, 0.0, 0.0, 0.0, calculation, "", "", null, "sas", "", null, null, false)
            val paymentExtra = ParkingPaymentExtra("","")
            // The caller's parkingSessionToken is echoed back unchanged as the response's first
            // field.
            val stopParkingResponse = ParkingStopResponse(parkingSessionToken, "", "", "", parkingPrice, paymentExtra, false)

            // Delays resolution by one second on the thread running this block.
            Thread.sleep(1000)
            success(ParkingStopRequestResponse(stopParkingResponse))
        }
    }
}
