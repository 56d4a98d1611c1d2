/*
 * The only command transactionUnavailable can resolve with is completeTransaction.
 */
package torsaria.flowcomponents.station.pump

sealed class PumpOpenProviderCompleteCommand {
	object completeTransaction : PumpOpenProviderCompleteCommand()
}
