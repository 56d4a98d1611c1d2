package dk.brarono.okbilistkit.components.models.user

/**
 * File-private, so only code in this file can use this tag.
 */
private const val TAG: String = "UserConsentRequest"
