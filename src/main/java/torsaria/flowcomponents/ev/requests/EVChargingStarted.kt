/*
 * Status token and charging token of a started charging session.
 */
package torsaria.flowcomponents.ev.requests

public data class EVChargingStarted(
    val statusToken: String,
    val chargingToken: String
)
