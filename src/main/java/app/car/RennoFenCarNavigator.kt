package app.car

import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.chargers.ChargersRepository
import app.di2.AppComponent
import app.flow2.ChargerViewModel
import app.flow2.ConnectorDetailScreen
import app.state.StateHolder
import connectordetail.RennoFenConnectorDetailPresenterFactory
import dk.brarono.evcharging.home.entities.RennoFenCharger

/**
 * Opens a home charger's screen from the car's main screen: the charger's connector screen, whose
 * view model follows the charger in the graph's ([component]) home charger repository within
 * [scope], the scope of the screen it is opened from.
 */
class RennoFenCarNavigator(
    private val carContext: CarContext,
    private val scope: LifecycleCoroutineScope,
    private val screenManager: ScreenManager,
    private val component: AppComponent,
) {
    /** Pushes [charger]'s connector screen on top of the main screen. */
    fun showCharger(charger: RennoFenCharger) {
        val repository = component.chargerRepositoryProvider.get() as ChargersRepository
        screenManager.push(
            ConnectorDetailScreen(
                carContext,
                charger,
                component.stateHolderProvider.get() as StateHolder,
                RennoFenConnectorDetailPresenterFactory { ChargerViewModel(it.id, scope, repository) },
            ),
        )
    }
}
