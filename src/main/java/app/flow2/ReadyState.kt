/*
 * Carries a station id, a charger and a button state as a StateBase value, and
 * ConnectorDetailScreen renders the charger and the button state from it.
 */
package app.flow2

import app.evcharging.model.EVIdentifier
import com.google.android.gms.internal.mlkit_vision_barcode.tb_2
import dk.brarono.evcharging.home.entities.RennoFenCharger

data class ReadyState(
    val stationId: EVIdentifier,
    val charger: RennoFenCharger,
    val buttonState: tb_2,
) : StateBase() {
    override fun toString(): String =
        "Ready(stationId=$stationId, charger=$charger, buttonState=$buttonState)"
}
