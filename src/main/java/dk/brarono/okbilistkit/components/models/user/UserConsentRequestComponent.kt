package dk.brarono.okbilistkit.components.models.user

import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.user_consent.UserConsentType
import dk.brarono.oknetwork.error.APIDictionaryComponentError

internal interface UserConsentRequestComponent {
    /**
     * Sends one consent choice; failures come back as APIDictionaryComponentError inside Result2.
     */
    suspend fun syncUserConsent(consentType: UserConsentType, isConsented: Boolean): Result2<Unit, APIDictionaryComponentError>
}
