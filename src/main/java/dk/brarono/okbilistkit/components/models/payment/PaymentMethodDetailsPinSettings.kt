/*
 * Immutable snapshot of PIN state: the available biometric type, whether a PIN exists, whether
 * storing it is allowed or enabled, and whether biometrics are enabled.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationType

data class PaymentMethodDetailsPinSettings(
    val availableBiometricAuthenticationType: BiometricAuthenticationType,
    val canStorePin: Boolean,
    val isStorePinEnabled: Boolean,
    val isBiometricAuthenticationEnabled: Boolean,
    val hasPin: Boolean,
)
