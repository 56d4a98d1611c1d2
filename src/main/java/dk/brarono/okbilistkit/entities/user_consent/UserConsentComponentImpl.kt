/*
 * Keeps user consents in step between the local consent service and the server. Reads come from
 * the service provider, while writes go through the request component. A per-type map remembers
 * each choice the server accepted, so a repeated identical registration skips the network. Calling
 * clearCache forces the next registration through.
 */
package dk.brarono.okbilistkit.entities.user_consent

import app.logging2.Logger2
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.okbilistkit.components.models.user.UserConsentRequestComponent
import dk.brarono.okdevicekit.entities.user_consent.UserConsent
import dk.brarono.okdevicekit.entities.user_consent.UserConsentType
import dk.brarono.okdevicekit.model.user_consent.UserConsentsError
import dk.brarono.okdevicekit.model.user_consent.UserConsentsServiceProvider
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import kotlinx.coroutines.flow.Flow

class UserConsentComponentImpl(
    private val userConsentRequestComponent: UserConsentRequestComponent,
    private val serviceProvider: UserConsentsServiceProvider
) : UserConsentComponent {

    /**
     * Holds only choices confirmed by a successful sync. It is empty until the first such sync and
     * is emptied again by clearCache.
     */
    private val cachedConsents: MutableMap<UserConsentType, Boolean> = mutableMapOf()

    override fun userConsents(): Flow<Result2<List<UserConsent>, UserConsentsError>> =
        serviceProvider.userConsentsFlow()

    override fun clearCache() {
        cachedConsents.clear()
    }

    override suspend fun hasUserConsented(type: UserConsentType): Boolean {
        // Only a cached true returns early; a cached false still falls through to the service
        // lookup.
        if (cachedConsents[type] == true) {
            return true
        }

        // Any stored entry of this type counts as consent, and nothing else on the entry is read.
        // A failed lookup gives null, which becomes false.
        val isConsented = serviceProvider.userConsents().valueOrNull?.any {
            it.userConsentType == type
        } ?: false

        return isConsented
    }

    override suspend fun registerUserConsent(
        type: UserConsentType,
        hasGivenConsent: Boolean
    ): Result2<Unit, APIDictionaryComponentError> {
        // A consent missing from the cache counts as changed
        val isUnchanged = cachedConsents[type] == hasGivenConsent
        // With nothing cached, the request always reaches the server.
        return if (isUnchanged) {
            Logger2.AutoStartLogger.log("User consent unchanged")
            Result2.Success(Unit)
        } else {
            val result = userConsentRequestComponent.syncUserConsent(type, hasGivenConsent)
            // The cache changes only on success, so after a failure the same call is sent again.
            // Example: with true cached, registering false syncs; once that succeeds, a second
            // false call is skipped.
            if (result is Result.Success) {
                Logger2.AutoStartLogger.log("User consent ($type) synced successfully")
                cachedConsents[type] = hasGivenConsent
            }
            result
        }
    }
}
