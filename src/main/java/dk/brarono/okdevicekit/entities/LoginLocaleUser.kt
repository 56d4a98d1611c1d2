/*
 * Login result pairing the remote user with address and password-reset flags.
 */
package dk.brarono.okdevicekit.entities

data class LoginLocaleUser(
    val remoteUser: User,
    val hasSubmittedAddress: Boolean,
    val isLoginFromResetPassword: Boolean = false,
    val passwordToken: String? = null,
) : LoginResponse() {
    /**
     * Reset flag and token are dropped here.
     */
    fun toLocalUser() = LocalUser(
        remoteUser = remoteUser,
        hasSubmittedAddress = hasSubmittedAddress
    )
}
