/*
 * Serializable value that names one connector by its connector, charger and location ids.
 */
package dk.brarono.evcharging.shared.entities

import app.evcharging.model.EVIdentifier
import kotlinx.serialization.Serializable

@Serializable
public data class EVConnectorStatusKey(public val connectorId: Int, public val chargerId: EVIdentifier, public val locationId: EVIdentifier) {
    /**
     * Takes the ids charger-first, the order EVConnectorStatus uses to build its key.
     */
    public constructor(chargerId: EVIdentifier,
                       locationId: EVIdentifier,
                       connectorId: Int) : this(connectorId, chargerId, locationId)
}
