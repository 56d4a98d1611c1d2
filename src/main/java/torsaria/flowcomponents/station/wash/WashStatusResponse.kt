/*
 * Wraps the WashProgress returned by one wash status request.
 */
package torsaria.flowcomponents.station.wash

data class WashStatusResponse(
    val progress: WashProgress
)
