package dk.brarono.okbilistkit.components.models.user.validation

/**
 * none covers rooted devices, missing hardware and no enrolled fingerprints.
 */
enum class BiometricAuthenticationType {
    fingerPrint,
    none
}
