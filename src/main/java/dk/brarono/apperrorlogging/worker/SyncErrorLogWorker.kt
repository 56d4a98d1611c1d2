package dk.brarono.apperrorlogging.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import repository.ErrorLogRepository

/**
 * A [CoroutineWorker] that syncs error logs through the [repository].
 *
 * @property repository the [ErrorLogRepository] used to sync the error logs.
 */
@HiltWorker
class SyncErrorLogWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: ErrorLogRepository
) : CoroutineWorker(appContext, workerParams) {

    /** @see CoroutineWorker.doWork */
    override suspend fun doWork(): Result {
        // The outcome of the sync is ignored; the work always succeeds.
        repository.syncErrorLogs()

        // Returning success even when the sync fails means WorkManager never retries this work and
        // never marks it as failed.
        return Result.success()
    }
}
