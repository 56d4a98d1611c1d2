/*
 * Callbacks through which the started-wash flow reports progress to its provider. The callbacks
 * that return promises let the provider answer with a stop or complete command, which
 * WashStartedComponent acts on.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Promise

interface WashStartedProviderInterface {
    fun transactionUnavailable(): Promise<WashStartedProviderCompleteCommand, Throwable, Any?>
    fun washComplete(completedByErrorCode: Boolean): Promise<WashStartedProviderCompleteCommand, Throwable, Any?>
    fun washStarted(
        washHall: Int,
        program: String,
        isWashAlreadyInProgress: Boolean
    ): Promise<WashStartedProviderStopCommand, Throwable, Any?>

    fun washStatus(status: WashProgress.State)
    fun washStopped(emergencyStop: EmergencyStopStationIdentifier): Promise<WashStartedProviderCompleteCommand, Throwable, Any?>
    fun washStopping()
}
