package modules

import app.permission.RennoFenItem
import dk.brarono.evcharging.home.entities.RennoFenStation

/**
 * The front page modules of a home charging station: one per charger, keyed by station and
 * charger so that each module's id stays unique in the list.
 */
fun RennoFenStation.toUIModule(): List<RennoFenItem> =
    chargers.map { charger -> RennoFenItem("${id.value}-${charger.id.value}", this, charger) }
