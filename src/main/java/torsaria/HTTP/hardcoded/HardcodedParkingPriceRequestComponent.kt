package torsaria.HTTP.hardcoded

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice
import java.util.Date
import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentProtocol

class HardcodedParkingPriceRequestComponent : Component(), ParkingPriceRequestComponentProtocol {
    override fun price(endTime: Date, vehicleId: String?): Promise<ParkingPrice, Throwable, Any?> = promiseAsync<ParkingPrice, Throwable, Any?> {
        val calculation = ParkingPrice.Calculation(56.0, "", "", 30, "timespan", "")
        val price = ParkingPrice(vehicleId, 61.0, 1.0, 5.0, calculation, "", "", null, "sas", "", null, null, false)

        // Blocks whichever thread runs this block for one second before the price is handed to
        // success.
        Thread.sleep(1000)
        success(price)
    }
}
