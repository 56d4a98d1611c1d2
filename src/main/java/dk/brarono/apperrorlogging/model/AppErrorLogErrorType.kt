/*
 * Fixed integer codes for error categories, read through type.
 */
package dk.brarono.apperrorlogging.model

enum class AppErrorLogErrorType(val type: Int) {
    NetworkError(1),
    InternalAppError(2),
    ExternalSystemError(3)
}
