/*
 * Replays either the charging stations header or the charging locations map as a (Composer, Int)
 * function, both built from the same stations, listener and modifier.
 */
package shape.dk.okbil.pages.multiplestations.evcharging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import dk.brarono.evcharging.shared.entities.EVChargingLocation

import shape.dk.okbil.pages.multiplestations.OnChargingLocationSelectedListener

/**
 * kind 0 picks the header; any other value picks the map.
 */
class StationSelectionScreenLambda(
    val stations: List<EVChargingLocation>,
    val locationListener: OnChargingLocationSelectedListener,
    val modifier: Modifier,
    /**
     * kind comes last in the constructor but is the only field that decides the branch. changed
     * goes to the chosen composable unchanged.
     */
    val changed: Int,
    val defaults: Int,
    val kind: Int,
) : (Composer, Int) -> Any? {

    private val header: @Composable () -> Unit = {
        ChargingStationsHeader(stations, locationListener, modifier)
    }

    private val map: @Composable () -> Unit = {
        ChargingLocationsMap(stations, locationListener, modifier)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int): Any? = when (kind) {
        // Both branches ignore the flags argument and hand on the stored changed value, with its
        // lowest bit set, through updateChangedFlags.
        0 -> (header as (Composer, Int) -> Any?).invoke(composer, updateChangedFlags(changed or 1))
        else -> (map as (Composer, Int) -> Any?).invoke(composer, updateChangedFlags(changed or 1))
    }
}
