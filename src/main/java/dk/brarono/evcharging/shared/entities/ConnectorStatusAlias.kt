package dk.brarono.evcharging.shared.entities

/**
 * The connector status under its short name, as most callers import it.
 */
typealias ConnectorStatus = EVChargingStatus.ConnectorStatus
