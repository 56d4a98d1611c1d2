/*
 * Caps how many payment methods get a sponsor club request in one update.
 */
@file:JvmName("SponsorSharingComponentKt")

package dk.brarono.okbilistkit.components.models.sponsor_club

import app.logging2.Logger2

// With more than six payment methods, only the device and the first five OK cards are updated.
internal fun paymentMethodsSafeToUpdate(paymentMethods: List<SponsorClubType>): List<SponsorClubType> {
	val maxAllowedPaymentMethodsToUpdate = 5

	// Six or fewer pass through unchanged and in order.
	if (paymentMethods.size <= maxAllowedPaymentMethodsToUpdate + 1) return paymentMethods

	Logger2.AutoStartLogger.debug("[SponsorSupportSharedPageComponent] [paymentMethodsSafeToUpdate] payment methods count = (${paymentMethods.size})")
	Logger2.AutoStartLogger.debug("[SponsorSupportSharedPageComponent] [paymentMethodsSafeToUpdate] limited payment methods to update")

	// Any type that is neither device nor okCard is dropped. Example: a device plus seven OK cards
	// (eight in all) gives the device plus cards one to five.
	val okCards = paymentMethods.filterIsInstance<SponsorClubType.okCard>()
	val limitedOkCards = okCards.take(maxAllowedPaymentMethodsToUpdate)

	return mutableListOf<SponsorClubType>(SponsorClubType.device).apply {
		addAll(limitedOkCards)
	}
}
