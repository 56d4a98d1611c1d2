/*
 * Provider reply telling the started-wash flow to complete its transaction.
 */
package torsaria.flowcomponents.station.wash

sealed class WashStartedProviderCompleteCommand {
    object completeTransaction : WashStartedProviderCompleteCommand()
}
