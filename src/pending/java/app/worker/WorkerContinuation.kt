package app.worker

import dk.brarono.apperrorlogging.worker.SyncErrorLogWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that keeps the state of SyncErrorLogWorker.doWork between suspensions
class WorkerContinuation(
    val worker: SyncErrorLogWorker,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this as a resume, so doWork continues from label rather than
        // restarting.
        label = label or Int.MIN_VALUE
        return worker.doWork(this)
    }
}
