/*
 * Sealed command set with a single singleton member that requests a charging stop.
 */
package torsaria.flowcomponents.ev.progress

sealed class EVTeldeTraProviderCommand {
	object stopCharging : EVTeldeTraProviderCommand()
}
