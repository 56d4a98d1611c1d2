/*
 * Turns the response's numeric code into a LoginType that carries the given email, and yields null
 * for any unrecognised code.
 */
@file:JvmName("LoginTypeResponseKt")

package dk.brarono.okbilistkit.entities.user

import dk.brarono.okbilistkit.components.models.user.login_type.LoginType

fun LoginTypeResponse.loginType(email: String): LoginType? = when (loginTypeValue) {
    1 -> LoginType.createUser(email)
    // Codes 2 and 4 pass null as the second argument.
    2 -> LoginType.loginUser(email, null)
    3 -> LoginType.LoginUserWithMagicLink(email)
    4 -> LoginType.loginUserFirstTime(email, null)
    else -> null
}
