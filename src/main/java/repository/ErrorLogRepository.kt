package repository

/**
 * Where the app's logged errors (the `LogErrorDataBase` rows) are sent to the error-log service
 * (`SyncErrorLogRequest`); the background sync worker calls it.
 */
interface ErrorLogRepository {
    /** Sends the logged errors that the service does not have yet. */
    suspend fun syncErrorLogs()
}
