package dk.brarono.apperrorlogging.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The app service's error-log endpoint, which the sync worker sends the logged errors to. */
interface SyncErrorLogService {
    @POST("SyncErrorLog")
    suspend fun syncErrorLog(@Body request: SyncErrorLogRequest): Response<Unit>
}
