package rennofen

import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.RennoFenTransaction

/**
 * The home charger page's state: the charger it shows ([chargerReference]) and its charging
 * transaction in progress, if any.
 */
data class RennoFenState(
    val chargerReference: EVIdentifier,
    val activeTransaction: RennoFenTransaction?,
)
