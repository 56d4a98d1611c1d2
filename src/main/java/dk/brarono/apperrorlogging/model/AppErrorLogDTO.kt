/*
 * Serializable record of one app error. The timestamp is nullable, defaults to the moment of
 * creation and passes through GenericDateSerializer. Every field after errorCode is optional and
 * defaults to null.
 */
package dk.brarono.apperrorlogging.model

import kotlinx.serialization.Serializable
import app.common.GenericDateSerializer
import java.util.Date

@Serializable
data class AppErrorLogDTO(
    @Serializable(with = GenericDateSerializer::class)
    val deviceLogTimestamp: Date? = Date(),
    val errorType: Int,
    val action: String,
    val description: String,
    val errorCode: Int,
    val errorMessagePresentedToUser: String? = null,
    val apiCallUrl: String? = null,
    val locationType: Int? = null,
    val locationIdentification: String? = null,
)
