package app.charger

import dk.brarono.evcharging.home.entities.RennoFenStation

/** Where the car screen's home-charger tab stands: still empty (loading) or with the stations. */
sealed interface ApprovalState

/** Nothing loaded yet: the tab shows its loading state. */
data object RennoFenUiStateEmpty : ApprovalState

/** The home [stations] whose chargers the tab lists. */
data class ReadyState(val stations: List<RennoFenStation>) : ApprovalState
