/*
 * Contract for refreshing session statuses and stopping expiry monitoring.
 */
package dk.brarono.parkingkit.components.sessions

interface ParkingSessionsStatusRefreshProtocol {
    fun stopExpiryMonitoring()
    fun refreshStatuses()
}
