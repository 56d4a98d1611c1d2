package dk.brarono.evcharging.remote.model.stations

import dk.brarono.evcharging.shared.entities.EVConnectorStatus
import app.evcharging.model.EVIdentifier
import app.evcharging.model.EVRoamingConnectorStatus

/**
 * An object holding ok and roaming statuses
 *
 * @property ok a [Map] of [EVIdentifier] mapped to a [List] of [EVConnectorStatus]s
 * @property roaming a [Map] of [String] keys mapped to [EVRoamingConnectorStatus]
 */
data class EVStatuses(
    val ok: Map<EVIdentifier, List<EVConnectorStatus>>,
    val roaming: Map<String, EVRoamingConnectorStatus>
)
