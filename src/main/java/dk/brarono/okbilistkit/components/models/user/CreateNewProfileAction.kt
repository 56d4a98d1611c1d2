package dk.brarono.okbilistkit.components.models.user

/**
 * Result asking to create a new profile.
 */
internal data object CreateNewProfileAction : UserPasswordProviderResult()
