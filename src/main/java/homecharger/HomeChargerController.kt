package homecharger

import app.evcharging.model.EVIdentifier
import dk.brarono.common.ui.components.ButtonState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import rennofen.RennoFenRepositoryImpl

/**
 * The home charger screen's logic for the station [stationId] names: the repository work runs in
 * [ioContext], and [state] holds what the screen shows (its button's state).
 */
class HomeChargerController(
    val repository: RennoFenRepositoryImpl,
    val stationId: EVIdentifier,
    val ioContext: CoroutineContext = Dispatchers.IO,
) {
    /** What the home charger screen shows. */
    data class State(val buttonState: ButtonState = ButtonState.enabled)

    val state = MutableStateFlow(State())
}
