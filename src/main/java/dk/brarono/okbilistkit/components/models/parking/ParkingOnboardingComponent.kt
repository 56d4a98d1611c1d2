/*
 * Decides whether to show the parking onboarding message, and marks the message read when it is
 * shown. showOnboardingIfNecessary runs its checks in order, and each failed check ends the
 * promise with an error. Only the path that shows the message succeeds, and it succeeds with the
 * message. A cached flag marks the decision as final, so later calls fail at once. The flag is set
 * when the message was already read, when the user has parked before, or when the message is
 * shown. It is not set when the message or parking lookup yields nothing, so those cases are
 * checked again on the next call.
 */
package dk.brarono.okbilistkit.components.models.parking

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.DeviceParkingPurchaseRequestComponentProtocol
import dk.brarono.okbilistkit.features.features.ParkingFeature
import dk.brarono.sharedapplication.AppConfiguration
import featurekit.FeatureHolder
import app.logging2.Logger2
import analytics2.DelegatingHomeChargingTracker

@StabilityInferred(parameters = 0)
class ParkingOnboardingComponent(
	private val messagesComponent: MessagesComponentInterface,
	private val parkingPurchaseRequestComponent: DeviceParkingPurchaseRequestComponentProtocol,
	private val parkingOnboardingCache: ParkingOnboardingCache,
	private val parkingFeature: FeatureHolder<ParkingFeature>,
	val appConfiguration: AppConfiguration
) : Component(), ParkingOnboardingComponentInterface {
	private val onboardingMessageNumberConsumer = 53
	private val onboardingMessageNumberBusiness = 68
	/**
	 * The consumer configuration uses message 53, and every other configuration uses 68.
	 */
	override val onboardingMessageNumber: Int
		get() {
			return if (appConfiguration == AppConfiguration.consumer) {
				onboardingMessageNumberConsumer
			} else {
				onboardingMessageNumberBusiness
			}
		}

	/**
	 * The tracker of the guide screen that shows the parking onboarding guide; null until a guide
	 * screen has attached itself.
	 */
	var onboardingTracker: DelegatingHomeChargingTracker? = null
		private set

	/** The guide screen attaches its view model's [tracker] when it opens. */
	fun attachParkingOnboardingVm(tracker: DelegatingHomeChargingTracker) {
		onboardingTracker = tracker
	}

	/**
	 * Any exception from reading the cache counts as false, so the check runs instead of being
	 * skipped.
	 */
	private var hasPerformedCheckBefore: Boolean
		get() = try {
			parkingOnboardingCache.readCache()
		} catch (_: Exception) {
			false
		}
		set(value) {
			parkingOnboardingCache.cache(value)
		}

	override fun showOnboardingIfNecessary(): Promise<Any?, Throwable, Any?> = promiseAsync {
		if (hasPerformedCheckBefore) {
			return@promiseAsync error(Exception())
		}
		val isParkingLocationEnabled = (parkingFeature.get() as ParkingFeature).isEnabled

		if (!isParkingLocationEnabled) {
			return@promiseAsync error(Exception())
		}

		val message = messagesComponent.message(onboardingMessageNumber).waitForResult().valueOrNull

		if (message == null) {
			Logger2.AutoStartLogger.log("[ParkingOnboardingComponent] Will not present parking onboarding message")
			return@promiseAsync error(Exception())
		}

		if (message.isRead) {
			hasPerformedCheckBefore = true
			return@promiseAsync error(Exception())
		}

		val hasPreviouslyParked =
			parkingPurchaseRequestComponent.hasPreviouslyParked().waitForResult().valueOrNull

		// A null here means the lookup gave no value, which is kept apart from a false answer that
		// lets the message be shown.
		if (hasPreviouslyParked == null) {
			Logger2.AutoStartLogger.log("[ParkingOnboardingComponent] Failed to check if user has parked before")
			return@promiseAsync error(Exception())
		}

		if (hasPreviouslyParked) {
			hasPerformedCheckBefore = true
			return@promiseAsync error(Exception())
		}

		hasPerformedCheckBefore = true
		messagesComponent.readMessage(message)
		Logger2.AutoStartLogger.log("[ParkingOnboardingComponent] Presented parking onboarding message")

		return@promiseAsync success(message)
	}
}
