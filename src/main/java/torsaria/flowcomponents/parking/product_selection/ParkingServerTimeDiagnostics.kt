/*
 * Snapshot of server time state; either nullable field may be absent.
 */
package torsaria.flowcomponents.parking.product_selection

import java.util.Date

internal data class ParkingServerTimeDiagnostics(
    val isUsingServerTime: Boolean?,
    val latestDate: Date?
)
