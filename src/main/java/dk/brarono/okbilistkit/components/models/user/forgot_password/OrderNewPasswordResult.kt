package dk.brarono.okbilistkit.components.models.user.forgot_password

/**
 * No data needed.
 */
object OrderNewPasswordResult
