/*
 * Contract for biometric authentication, resolving with Unit or failing with a Throwable.
 */
package torsaria.flowcomponents.biometric

import dk.brarono.componentkit3.Promise

interface BiometricProviderComponentInterface {
	fun authenticate(): Promise<Unit, Throwable, Any?>
}
