/*
 * Choices after a stop attempt fails: cancel, retry or force, each a singleton.
 */
package torsaria.flowcomponents.ev.progress

sealed class EVTeldeTraStoppingFailedCommand {
	object Cancel : EVTeldeTraStoppingFailedCommand()
	object Retry : EVTeldeTraStoppingFailedCommand()
	object Force : EVTeldeTraStoppingFailedCommand()
}
