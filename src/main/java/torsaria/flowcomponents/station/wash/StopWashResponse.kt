/*
 * Wraps a stop-wash result whose sealed status currently has only a success case.
 */
package torsaria.flowcomponents.station.wash

data class StopWashResponse(
    val status: Status
) {
    sealed class Status {
        object success : Status()

    }

}
