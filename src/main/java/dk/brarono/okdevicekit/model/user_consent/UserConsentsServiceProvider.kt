/*
 * Returns the user's consents once through a suspend call, or as a Flow of results; both report
 * failures as UserConsentsError.
 */
package dk.brarono.okdevicekit.model.user_consent

import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.user_consent.UserConsent
import kotlinx.coroutines.flow.Flow

interface UserConsentsServiceProvider {
    suspend fun userConsents(): Result2<List<UserConsent>, UserConsentsError>
    fun userConsentsFlow(): Flow<Result2<List<UserConsent>, UserConsentsError>>
}
