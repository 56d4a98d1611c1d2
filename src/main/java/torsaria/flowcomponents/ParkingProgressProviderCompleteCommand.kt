/*
 * Value of sessionComplete; the component only awaits it before resolving.
 */
package torsaria.flowcomponents

sealed class ParkingProgressProviderCompleteCommand {
    object completeTransaction : ParkingProgressProviderCompleteCommand()
}
