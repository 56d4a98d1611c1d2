/*
 * Same-shaped authentication contract for a UI-side biometric provider, resolving with Unit.
 */
package torsaria.flowcomponents.biometric

import dk.brarono.componentkit3.Promise

interface BiometricUIProviderComponentInterface {
	fun authenticate(): Promise<Unit, Throwable, Any?>
}
