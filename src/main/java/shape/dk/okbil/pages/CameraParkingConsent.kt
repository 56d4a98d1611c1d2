package shape.dk.okbil.pages

import dk.brarono.okdevicekit.entities.user_consent.UserConsent
import dk.brarono.okdevicekit.entities.user_consent.UserConsentType
import shape.dk.okbil.pages.user_consent.UserConsentPopover
import java.util.Date

/**
 * Checks if an LPR consent dialog should be shown,
 * and caches the date in [userConsentCache] before showing it.
 */
internal suspend fun MainActivity.checkLprConsent(userConsent: List<UserConsent>) {
    val consent = userConsent.firstOrNull { it.userConsentType == UserConsentType.LPR }
    // Only the first LPR entry counts; a missing or already accepted consent shows nothing.
    if (consent == null || consent.accepted) return

    if (isTimeToShowUserConsent()) {
        userConsentCache.cache(Date()) // Cache current date
        UserConsentPopover.show(this@checkLprConsent)
    }
}
