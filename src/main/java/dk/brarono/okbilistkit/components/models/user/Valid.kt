package dk.brarono.okbilistkit.components.models.user

/**
 * The create-user check found nothing wrong with the entered name, e-mail and password.
 */
internal object Valid : ValidationResult()
