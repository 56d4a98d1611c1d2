/*
 * Connector result holding the status of each roaming connector.
 */
package app.evcharging.model

data class Roaming(
    val connectorStatuses: List<EVRoamingConnectorStatus>
): ConnectorsResult()
