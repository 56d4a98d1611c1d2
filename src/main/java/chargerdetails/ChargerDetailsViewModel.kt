package chargerdetails

import app.common.LoadingState2
import app.common.ValueProvider
import kotlinx.coroutines.flow.MutableStateFlow
import rennofen.RennoFenRepositoryImpl

/**
 * A home charger's details page: [state] holds the charger's station as loaded, from the home
 * charging repository's station updates. A stopped page ([isStopped]) follows no updates.
 */
class ChargerDetailsViewModel(val repository: RennoFenRepositoryImpl) {
    var isStopped: Boolean = false

    val state = MutableStateFlow<ValueProvider<*>>(LoadingState2())
}
