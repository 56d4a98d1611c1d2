package repository

import app.errorlog.database.RoomStore
import dk.brarono.apperrorlogging.model.AppErrorLogDTO
import dk.brarono.apperrorlogging.service.SyncErrorLogRequest
import dk.brarono.apperrorlogging.service.SyncErrorLogService
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Sends the error log database's entries ([dao]) to the error-log service ([service]) for the
 * device ([deviceComponent]); the entries the service took are deleted, so the next sync sends only
 * newer ones. Without a device, or when the service refuses, they stay for the next sync.
 */
class ErrorLogRepositoryImpl(
    private val dao: RoomStore,
    private val service: SyncErrorLogService,
    private val deviceComponent: DeviceComponentInterface,
    private val ioDispatcher: CoroutineDispatcher,
) : ErrorLogRepository {

    override suspend fun syncErrorLogs() {
        val logs = withContext(ioDispatcher) { dao.getAllErrors() }
        if (logs.isEmpty()) return
        val deviceId = deviceComponent.deviceId().waitForResult().valueOrNull ?: return
        val request = SyncErrorLogRequest(
            // The signing interceptor writes the request's hmac (and deviceId) when it is sent.
            hmac = "",
            deviceId = deviceId,
            deviceLogToken = UUID.randomUUID(),
            deviceLogs = logs.map {
                AppErrorLogDTO(
                    deviceLogTimestamp = it.deviceLogTimestamp,
                    errorType = it.errorType.type,
                    action = it.action,
                    description = it.description,
                    errorCode = it.errorCode,
                    errorMessagePresentedToUser = it.errorMessagePresentedToUser,
                    apiCallUrl = it.apiCallUrl,
                    locationType = it.locationType?.type,
                    locationIdentification = it.locationIdentification,
                )
            },
        )
        val sent = runCatching { service.syncErrorLog(request).isSuccessful }.getOrDefault(false)
        val last = logs.mapNotNull { it.deviceLogTimestamp?.time }.maxOrNull()
        if (sent && last != null) {
            withContext(ioDispatcher) { dao.deleteErrorsUntil(last) }
        }
    }
}
