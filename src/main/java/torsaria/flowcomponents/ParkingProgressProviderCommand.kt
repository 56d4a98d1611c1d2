/*
 * Commands the progress provider emits, mapped to stop, extend and cancel events.
 */
package torsaria.flowcomponents

sealed class ParkingProgressProviderCommand {
    object stop : ParkingProgressProviderCommand()

    object extend : ParkingProgressProviderCommand()

    object cancelled : ParkingProgressProviderCommand()
}
