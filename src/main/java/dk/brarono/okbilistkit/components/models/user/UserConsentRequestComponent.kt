/*
 * Declares a suspending sync of one consent type's on or off state, yielding Unit on success or an
 * APIDictionaryComponentError.
 */
package dk.brarono.okbilistkit.components.models.user

import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.user_consent.UserConsentType
import dk.brarono.oknetwork.error.APIDictionaryComponentError

private const val TAG: String = "UserConsentRequest"

interface UserConsentRequestComponent {
    suspend fun syncUserConsent(consentType: UserConsentType, isConsented: Boolean): Result2<Unit, APIDictionaryComponentError>
}
