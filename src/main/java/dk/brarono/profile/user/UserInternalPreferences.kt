/*
 * Serializable user flag; userHasLoggedIn is false when the input omits it.
 */
package dk.brarono.profile.user

import kotlinx.serialization.Serializable

@Serializable
data class UserInternalPreferences(
    val userHasLoggedIn: Boolean = false,
)
