package app.errorlog

import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.apperrorlogging.model.AppErrorLogLocationType
import java.util.Date

/**
 * deviceLogTimestamp defaults to the moment of construction. copy() keeps the existing value, and
 * null may be passed explicitly.
 */
data class AppErrorLog(

    val deviceLogTimestamp: Date? = Date(),

    val errorType: AppErrorLogErrorType,

    /**
     * Describes the action where the error occurred
     */
    val action: String,

    /**
     * Describes the specific error and error model.
     */
    val description: String,

    val errorCode: Int,

    /**
     * Describes the exact message shown to the user when the error occurred. Null if none was shown.
     */
    val errorMessagePresentedToUser: String? = null,

    /**
     * API call URL if the error was because of an API call.
     */
    val apiCallUrl: String? = null,

    /**
     * Which type of location was related to the error log, if any
     */
    val locationType: AppErrorLogLocationType? = null,

    val locationIdentification: String? = null
)
