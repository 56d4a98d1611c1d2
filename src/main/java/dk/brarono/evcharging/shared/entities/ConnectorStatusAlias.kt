package dk.brarono.evcharging.shared.entities

/**
 * The connector status, session status and stop reason under their short names, as most callers
 * import them.
 */
typealias ConnectorStatus = EVChargingStatus.ConnectorStatus
typealias SessionStatus = EVChargingStatus.SessionStatus
typealias StopReason = EVChargingStatus.StopReason
