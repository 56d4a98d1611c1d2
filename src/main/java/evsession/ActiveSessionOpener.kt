package evsession

import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.RennoFenTransaction

/** Opens the charging session in progress on a home charger. */
fun interface ActiveSessionOpener {
    operator fun invoke(chargerReference: EVIdentifier, transaction: RennoFenTransaction)
}
