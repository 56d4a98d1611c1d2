/*
 * Bridges an mParticle identity task's success callback to a suspended coroutine by resuming it
 * with Unit, discarding the result.
 */
package app.identity

import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.TaskSuccessListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class IdentitySuccessListener(private val continuation: CancellableContinuation<Unit>) : TaskSuccessListener {
    override fun onSuccess(it: IdentityApiResult) {
        continuation.resume(Unit)
    }
}
