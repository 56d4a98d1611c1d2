package profile

import kotlinx.coroutines.flow.MutableSharedFlow
import rennofen.RennoFenRepositoryImpl
import updates.ProfileUpdaterImpl

/**
 * The profile page's logic: the home charger station picked on it goes to the home charging
 * repository, profile changes go through the updater, and [events] tells the page what happened.
 */
class ProfileController(
    val homeChargerRepository: RennoFenRepositoryImpl,
    val profileUpdater: ProfileUpdaterImpl,
) {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
}
