/*
 * Declares the consent operations: a stream of stored consents, sending a consent choice to the
 * server, checking whether one consent type is given, and clearing any cached consent state.
 */
package dk.brarono.okbilistkit.entities.user_consent

import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.user_consent.UserConsent
import dk.brarono.okdevicekit.entities.user_consent.UserConsentType
import dk.brarono.okdevicekit.model.user_consent.UserConsentsError
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import kotlinx.coroutines.flow.Flow

interface UserConsentComponent {

    fun userConsents(): Flow<Result2<List<UserConsent>, UserConsentsError>>
    suspend fun registerUserConsent(type: UserConsentType, hasGivenConsent: Boolean): Result2<Unit, APIDictionaryComponentError>
    suspend fun hasUserConsented(type: UserConsentType): Boolean
    fun clearCache(): Unit
}
