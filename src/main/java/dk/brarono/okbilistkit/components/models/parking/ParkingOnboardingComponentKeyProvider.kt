/*
 * Declares one string key property for implementers to supply.
 */
package dk.brarono.okbilistkit.components.models.parking

interface ParkingOnboardingComponentKeyProvider {
	val isOnboardingMessageRelevantKey: String
}
