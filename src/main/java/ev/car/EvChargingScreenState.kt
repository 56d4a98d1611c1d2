/*
 * Keeps the station, connector and context for the confirmation pane, and builds its header once
 * at construction.
 */
package ev.car

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.Header
import com.google.android.gms.internal.mlkit_vision_barcode.sb_2
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource

class EvChargingScreenState(
    val carContext: CarContext,
    val evChargingStation: EVChargingStation,
    val connector: EVConnector
) {
    /**
     * The station's raw source passes through EVSource.fromValue before sb_2.a.
     */
    val header: Header = Header.Builder()
        .setTitle(sb_2.a(connector, carContext, EVSource.fromValue(evChargingStation.source)))
        .setStartHeaderAction(Action.BACK)
        .build()
}
