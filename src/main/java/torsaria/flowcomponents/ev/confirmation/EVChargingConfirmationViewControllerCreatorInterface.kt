/*
 * Factory returning a step that combines the confirmation, feedback and navigation roles.
 */
package torsaria.flowcomponents.ev.confirmation

interface EVChargingConfirmationViewControllerCreatorInterface {
	fun evChargingConfirmationViewController(): EVChargingConfirmationNavigationStepInterface
}
