/*
 * Starts a purchase for a given parking area, passing along whatever vd.a returns for the
 * session's vehicle coordinates.
 */
package parking.purchase

import com.google.android.gms.internal.mlkit_vision_barcode.vd
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

internal class ParkingAreaLocationCollector(
    private val coordinator: ParkingPurchaseFlowComponent,
    private val session: LocalParkingSession
) {
    operator fun invoke(area: ParkingAreaProtocol) {
        // vehicleLocation() is called once for each coordinate; when it returns null, vd.a
        // receives null for both latitude and longitude.
        coordinator.startPurchaseForArea(
            area,
            vd.a(
                session.parkingSession.vehicleLocation()?.latitude,
                session.parkingSession.vehicleLocation()?.longitude
            )
        )
    }
}
