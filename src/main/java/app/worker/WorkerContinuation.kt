/*
 * Resumes SyncErrorLogWorker.doWork: invokeSuspend stores the incoming result, marks label and
 * calls doWork again with this same continuation. The file-level suppression is what allows
 * extending ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.worker

import dk.brarono.apperrorlogging.worker.SyncErrorLogWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that keeps the state of SyncErrorLogWorker.doWork between suspensions
internal class WorkerContinuation(
    val worker: SyncErrorLogWorker,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets only the sign bit and keeps the step in the low bits; for
        // example, label 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val doWork = SyncErrorLogWorker::doWork as (SyncErrorLogWorker, Continuation<Any?>) -> Any?
        return doWork(worker, this)
    }
}
