package dk.brarono.okbilistkit.components.models.user.validation

/**
 * Callback for a finished validation; it carries no result or error.
 */
interface UserCoordinatorValidationMonitorInterface {
    fun didValidate()
}
