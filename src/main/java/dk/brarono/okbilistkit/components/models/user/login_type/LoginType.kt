/*
 * Possible login types for an email. Both login cases may carry extra information, such as the
 * card name supplied by the alternative login flow.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

sealed class LoginType {
    data class createUser(val email: String) : LoginType()
    data class loginUser(val email: String, val additionalLoginTypeInformation: AdditionalLoginTypeInformation?) : LoginType()
    data class loginUserFirstTime(val email: String, val additionalLoginTypeInformation: AdditionalLoginTypeInformation?) : LoginType()
    data class LoginUserWithMagicLink(val email: String) : LoginType()
}
