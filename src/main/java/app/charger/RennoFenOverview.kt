package app.charger

import androidx.car.app.CarContext
import dk.brarono.evcharging.home.entities.RennoFenStation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The car screen's home-charger tab: the [carContext] it draws in, and the home stations as the
 * app holds them ([appState]), which it follows into [uiState].
 */
class RennoFenOverview(
    val carContext: CarContext,
    val appState: Flow<List<RennoFenStation>>,
) {
    /** The tab's state, empty until the first stations arrive. */
    val uiState = State()

    /** Holds the tab's latest [ApprovalState] in [flow]. */
    class State {
        val flow = MutableStateFlow<ApprovalState>(RennoFenUiStateEmpty)
    }
}
