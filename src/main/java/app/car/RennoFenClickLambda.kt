package app.car

import app.di2.EVChargerMapPresenterFactory
import app.di2.EVChargerMapTemplateFactory
import app.evcharging.flow.EvChargingCarCoordinator
import app.evcharging.flow.ScreenAction
import app.evcharging.map.EVChargerMapScreen
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.ev_at_okstations.ActionDispatcher
import dk.brarono.evcharging.shared.entities.EVChargingLocation

/**
 * The row clicks of the car main screen's tabs, merged into one class; [kind] picks the click.
 * Kind 0: a home charger opens its screen. Kind 2: an EV station starts the charging flow there
 * (the running session at the station, else its connectors). Kind 3: a charging location of the
 * EV tab opens its charger map, whose details start the charging flow at the location's station.
 */
class RennoFenClickLambda(
    private val screen: EvChargingScreen,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (screen.rennoFenNavigator.value as RennoFenCarNavigator).showCharger(value as RennoFenCharger)
            2 -> (screen.autoEvNavigator.value as EvChargingCarCoordinator).startCharging(value as EVChargingStation, true)
            3 -> {
                val coordinator = screen.autoEvNavigator.value as EvChargingCarCoordinator
                val provider = coordinator.evChargerMapScreenFactory.provider
                // The map's station (its details) goes to the coordinator's charging flow; a
                // station that can't be loaded opens the flow's error screen.
                screen.screenManager.push(
                    EVChargerMapScreen(
                        screen.carContext,
                        value as EVChargingLocation,
                        ActionDispatcher(coordinator, 15),
                        ScreenAction(coordinator, 0),
                        EVChargerMapTemplateFactory(provider),
                        EVChargerMapPresenterFactory(provider),
                    ),
                )
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
