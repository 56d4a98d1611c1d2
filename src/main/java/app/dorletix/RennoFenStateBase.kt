package app.dorletix

import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.RennoFenReceipt

/**
 * A route of the charging flow. Only name comes from the caller. Title and subtitle are empty,
 * both identifiers wrap empty strings, and index is -1, until a route overrides them.
 */
abstract class RennoFenStateBase(val name: String) {
    open val titleFlow: EVIdentifier = EVIdentifier("")
    open val subtitleFlow: EVIdentifier = EVIdentifier("")
    open val index: Int = -1
    open val title: String = ""
    open val subtitle: String = ""

    /**
     * This is null here; the receipt route carries one.
     */
    open val receipt: RennoFenReceipt? get() = null
}
