package app.car

import androidx.lifecycle.lifecycleScope
import app.evcharging.flow.EvChargingCarCoordinator
import app.evcharging.overview.EVChargersOverviewModel
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import kotlinx.coroutines.launch

/**
 * The row clicks of the car main screen's tabs, merged into one class; [kind] picks the click.
 * Kind 0: a home charger opens its screen. Kind 2: an EV station starts the charging flow there
 * (the running session at the station, else its connectors). Kind 3: a charging location of the
 * EV tab is looked up as its station, which then starts the charging flow likewise.
 */
class RennoFenClickLambda(
    private val screen: EvChargingScreen,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (screen.rennoFenNavigator.value as RennoFenCarNavigator).showCharger(value as RennoFenCharger)
            2 -> (screen.autoEvNavigator.value as EvChargingCarCoordinator).startCharging(value as EVChargingStation, false)
            3 -> {
                val location = value as EVChargingLocation
                val evChargingComponent = (screen.chargersOverviewModel.value as EVChargersOverviewModel).evChargingComponent
                screen.lifecycleScope.launch {
                    // A location whose station can't be loaded leaves the screen as it is.
                    val station = evChargingComponent.chargingStation(location.locationId, location.source)
                        .waitForResult()
                        .valueOrNull
                    if (station != null) {
                        (screen.autoEvNavigator.value as EvChargingCarCoordinator).startCharging(station, false)
                    }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
