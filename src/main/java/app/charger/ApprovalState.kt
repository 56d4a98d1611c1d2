package app.charger

import androidx.annotation.StringRes
import dk.brarono.evcharging.home.entities.RennoFenStation

/** Where the car screen's home-charger tab stands: still empty (loading) or with the stations. */
sealed interface ApprovalState

/** Nothing loaded yet: the tab shows its loading state. */
data object RennoFenUiStateEmpty : ApprovalState

/** The home [stations] whose chargers the tab lists. */
data class ReadyState(val stations: List<RennoFenStation>) : ApprovalState

/** The home stations could not be shown: the tab shows [error]'s message instead of rows. */
data class ErrorState(val error: TabError) : ApprovalState

/** Why the home-charger tab shows no stations, as the string resource of its message. */
data class TabError(@StringRes private val message: Int) {
    /** The message the tab shows for this error. */
    @StringRes
    fun messageRes(): Int = message
}
