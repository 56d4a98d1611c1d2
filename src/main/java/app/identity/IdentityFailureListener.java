/*
 * Turns a failed mParticle identity request into a coroutine failure: onFailure resumes the held
 * continuation with an exception carrying the HTTP code, so the suspended caller receives that
 * exception.
 */
package app.identity;

import com.mparticle.identity.IdentityHttpResponse;
import com.mparticle.identity.TaskFailureListener;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Result;
import kotlin.ResultKt;

public final class IdentityFailureListener implements TaskFailureListener {

    public final CancellableContinuation continuation;

    public IdentityFailureListener(final CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(IdentityHttpResponse result) {
        Result.Companion companion = Result.Companion;
        // A null response gives the message "Task failed with http code: null"; a response with
        // code 401 gives "...: 401".
        final Throwable exception = new Exception("Task failed "
                + "with http code: "
                + (result != null ? result.getHttpCode() : null));
        // A continuation can be resumed only once, so this listener must not fire more than once
        // for the same continuation.
        this.continuation.resumeWith(ResultKt.createFailure(exception));
    }
}
