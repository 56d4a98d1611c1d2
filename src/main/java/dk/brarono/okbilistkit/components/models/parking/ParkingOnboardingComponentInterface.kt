/*
 * Exposes the onboarding message number and the call that may present it.
 */
package dk.brarono.okbilistkit.components.models.parking

import dk.brarono.componentkit3.Promise

interface ParkingOnboardingComponentInterface {
	val onboardingMessageNumber: Int

	fun showOnboardingIfNecessary(): Promise<Any?, Throwable, Any?>
}
