/*
 * Two-state validation result; being sealed, when over it needs no else.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

sealed class UserValidationStatus {
    object validated : UserValidationStatus()
    object notValidated : UserValidationStatus()
}
