/*
 * Creates the navigation step that provides pump opening, through pumpStatusViewController.
 */
package torsaria.UIComponents

interface PumpOpenProviderViewControllerCreatorInterface {
	fun pumpStatusViewController(): PumpOpenProviderNavigationStepInterface
}
