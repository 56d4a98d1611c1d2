/*
 * Contract for starting observation and handling an OkCard being added or removed.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okdevicekit.entities.OkCard

interface OKCardAddedOrRemovedObserverProtocol {
    fun initialize()
    fun okCardAdded(okCard: OkCard)
    fun okCardRemoved(okCard: OkCard)
}
