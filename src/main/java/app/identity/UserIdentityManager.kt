/*
 * Mirrors the user store's current user and drives mParticle's identity API for that user. A
 * coroutine launched at construction rewrites user on each store emission. Identity calls turn
 * mParticle task callbacks into suspension through awaitTask, and retryWithBackoff repeats a call
 * with doubling delays.
 */
package app.identity

import com.mparticle.MParticle
import com.mparticle.MParticleTask
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityApiResult
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import app.logging2.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

internal class UserIdentityManager(
    private val userStoreComponent: UserStoreComponentInterface,
    scope: CoroutineScope
) {

    /**
     * Holds the store's user while its latest emission is a success; it is null otherwise, or
     * before anything has been emitted.
     */
    internal var user: LocalUser? = null

    init {
        scope.launch {
            userStoreComponent.userFlow.collect { authState ->
                user = when (authState) {
                    is Result.Success -> authState.value
                    else -> null
                }
            }
        }
    }

    /**
     * Suspends until a listener registered on the task resumes the continuation; cancelling the
     * caller also ends the wait.
     */
    internal suspend fun awaitTask(task: MParticleTask<IdentityApiResult>) = suspendCancellableCoroutine { cont ->
        task.addSuccessListener(IdentitySuccessListener(cont))

        task.addFailureListener(IdentityFailureListener(cont))
    }


    /**
     * Fills the customer id with the remote user's id as text, and adds the remote user's email.
     */
    internal fun buildIdentityRequest(user: LocalUser): IdentityApiRequest {
        val builder = IdentityApiRequest.withEmptyUser()
            .customerId(user.remoteUser.id.toString())
            .email(user.remoteUser.email)

        return builder.build()
    }

    /**
     * Logs the user in with mParticle's identity API and waits for the answer; a failed request
     * throws. Without an mParticle instance nothing is sent.
     */
    suspend fun identify(request: IdentityApiRequest) {
        MParticle.getInstance()?.Identity()?.login(request)?.let { awaitTask(it) }
    }

    /**
     * Logs the user out of mParticle's identity API and waits for the answer; a failed request
     * throws. Without an mParticle instance nothing is sent.
     */
    suspend fun logout() {
        MParticle.getInstance()?.Identity()?.logout()?.let { awaitTask(it) }
    }

    /**
     * Null when the store holds no user, so setup then starts mParticle without an identify
     * request.
     */
    suspend fun loadIdentityRequest() = userStoreComponent.getUser().valueOrNull?.let { buildIdentityRequest(it) }

    suspend fun retryWithBackoff(
        tag: String,
        maxRetries: Int,
        initialDelay: Long,
        block: suspend () -> Unit
    ) {
        // With initialDelay 500 and maxRetries 3, failures wait 500, then 1000, then 2000 ms;
        // maxRetries of 0 or less never runs block.
        var currentDelay = initialDelay
        var attempt = 0
        while (attempt < maxRetries && coroutineContext.isActive) {
            try {
                block()
                return
            } catch (e: Exception) {
                if (e is CancellationException) throw e // Make sure we're not trapping this
                attempt++
                Logger2.AutoStartLogger.warn("[MParticleIdentityTracker] $tag attempt $attempt failed. Retrying with backoff: ${e.message}")
                delay(currentDelay)
                currentDelay *= 2 // Exponential backoff
            }
        }
        // Reached only when attempts run out or the coroutine is no longer active; a success
        // returns before this.
        Logger2.AutoStartLogger.error("[MParticleIdentityTracker] $tag failed after $attempt retries")
    }
}
