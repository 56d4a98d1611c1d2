/*
 * Holds an optional card name passed along with a login type.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

data class AdditionalLoginTypeInformation(val cardName: String?)
