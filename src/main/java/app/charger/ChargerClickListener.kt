package app.charger

import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener
import androidx.lifecycle.lifecycleScope
import app.car.RennoFenCarNavigator
import app.wash.api.ServiceLocator
import dk.brarono.evcharging.home.entities.RennoFenCharger

/**
 * A home charger row of the car's home-charger tab ([overview]): a click opens [charger]'s screen
 * over the screen showing the tab, from the app's graph.
 */
class ChargerClickListener(
    private val overview: RennoFenOverview,
    private val charger: RennoFenCharger,
) : OnClickListener {

    override fun onClick() {
        val carContext = overview.carContext
        val screenManager = carContext.getCarService(ScreenManager::class.java)
        RennoFenCarNavigator(carContext, screenManager.top.lifecycleScope, screenManager, ServiceLocator.getComponent())
            .showCharger(charger)
    }
}
