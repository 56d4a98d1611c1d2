@file:JvmName("SponsorSupportPopoverPageComponentKt")

package dk.brarono.okbilistkit.components.pages.user.sponsor

import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubType

import app.logging2.Logger2

// When there are too many payment methods, keeps the device entry followed by at most okCardLimit OK cards.
private fun List<SponsorClubType>.paymentMethodsSafeToUpdate(): List<SponsorClubType> {

    fun Collection<SponsorClubType>.okCards() = filterIsInstance<SponsorClubType.okCard>()

    val okCardLimit = 5

    // Lists of up to 6 entries are returned unchanged. For example, 8 entries become device plus
    // the first 5 okCards, and other types are dropped.
    if (size <= okCardLimit + 1) return this

    Logger2.verbose("[SponsorSupportSharedPageComponent] [paymentMethodsSafeToUpdate] payment methods count = (${size})")
    Logger2.verbose("[SponsorSupportSharedPageComponent] [paymentMethodsSafeToUpdate] limited payment methods to update")

    // device always comes first, even if the input list had no device entry.
    return mutableListOf<SponsorClubType>(SponsorClubType.device).apply {
        addAll(this@paymentMethodsSafeToUpdate.okCards().take(okCardLimit))
    }
}
