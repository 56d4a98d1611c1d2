/*
 * Provider reply asking for the running wash to be emergency stopped.
 */
package torsaria.flowcomponents.station.wash

sealed class WashStartedProviderStopCommand {
    object stopWash : WashStartedProviderStopCommand()
}
