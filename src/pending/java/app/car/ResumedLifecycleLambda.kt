package app.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import blocks.SessionLambda
import coroutinescope.CoroutineScopeHandle

/** Runs the session's work each time [session] reaches the resumed state. */
class ResumedLifecycleLambda(
    val session: AutoSession,
) : suspend (CoroutineScopeHandle) -> Unit {
    /**
     * repeatOnLifecycle cancels the block when the session drops below RESUMED and restarts it on
     * each resume. It returns only once the lifecycle is destroyed.
     */
    override suspend fun invoke(scope: CoroutineScopeHandle) {
        session.repeatOnLifecycle(Lifecycle.State.RESUMED, SessionLambda(session, null, 1))
    }
}
