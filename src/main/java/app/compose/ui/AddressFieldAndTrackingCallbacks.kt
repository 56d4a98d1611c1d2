/*
 * Reacts to user changes and checks serializer elements. The tracker compares the remote id stored
 * in the identity manager with the incoming one, writes the new user into the manager, and then
 * starts a retried identify call on login or a retried logout on logout. The checker tells whether
 * an element index is required yet has a nullable descriptor, and keeps that answer on the object
 * it was built with before returning it.
 */
package app.compose.ui

import com.mparticle.identity.IdentityApiRequest
import dk.brarono.okdevicekit.entities.LocalUser
import app.identity.UserIdentityManager
import app.logging2.Logger2
import kotlinx.serialization.descriptors.SerialDescriptor
import zz.i

private class IdentityManagerTracker(val identityManager: UserIdentityManager) : suspend (LocalUser?) -> Unit {
    override suspend fun invoke(user: LocalUser?) {
        // Read before the assignment below; otherwise lastID would always equal currentID and
        // neither branch could fire.
        val lastID = identityManager.user?.remoteUser?.id
        val currentID = user?.remoteUser?.id

        // Update internal state
        identityManager.user = user

        // Going from null to 42 takes the login branch, and going from 42 to null takes the logout
        // branch. Going from 42 to 43, or from null to null, matches neither branch and only
        // updates the stored user.
        when {
            // User logged in
            user != null && currentID != null && lastID == null -> {
                Logger2.instance.debug("[MParticleIdentityTracker] User logged in: %s", currentID)
                val identityRequest: IdentityApiRequest = identityManager.buildIdentityRequest(user)
                // Runs identify with up to 3 retries and an initial delay of 2000;
                // retryWithBackoff decides how later delays grow.
                identityManager.retryWithBackoff(
                    tag = "login",
                    maxRetries = 3,
                    initialDelay = 2000,
                    block = { identityManager.identify(identityRequest) }
                )
            }

            // User logged out
            currentID == null && lastID != null -> {
                Logger2.instance.debug("[MParticleIdentityTracker] User logged out")
                identityManager.retryWithBackoff(
                    tag = "logout",
                    maxRetries = 3,
                    initialDelay = 2000,
                    block = { identityManager.logout() }
                )
            }

        }
    }
}

// Flags a required element whose descriptor is nullable, so a missing value can be read as null
internal class NullableElementChecker(val marker: i) : (SerialDescriptor, Int) -> Boolean {
    override fun invoke(p1: SerialDescriptor, p2: Int): Boolean {
        // An optional element always yields false, even when its descriptor is nullable, and p2
        // must be a valid index of p1.
        val nullable = !p1.isElementOptional(p2) && p1.getElementDescriptor(p2).isNullable
        marker.b = nullable
        return nullable
    }
}
