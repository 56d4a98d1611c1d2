/*
 * Sealed command set whose single singleton asks for the transaction to be completed.
 */
package torsaria.flowcomponents.ev.progress

sealed class EVTeldeTraProviderCompleteCommand {
	object completeTransaction : EVTeldeTraProviderCompleteCommand()
}
