package dk.brarono.apperrorlogging.service

import app.common.UuidSerializer
import dk.brarono.apperrorlogging.model.AppErrorLogDTO as DeviceLog
import kotlinx.serialization.Serializable
import java.util.UUID

/** The data sent to the server when syncing error logs. */
@Serializable
data class SyncErrorLogRequest(
    val hmac: String,

    /** The ID of the device. */
    val deviceId: String,

    /** The device log token. */
    @Serializable(with = UuidSerializer::class) val deviceLogToken: UUID,

    /** The device logs to sync. */
    val deviceLogs: List<DeviceLog>
)
