/*
 * Maps a text change to one address field. The index fixed at construction picks the field type,
 * and each new string is forwarded to the callback with that type.
 */
package app.compose.ui

import dk.brarono.profile.user_login.UserProfileAddressFieldType

internal class AddressFieldCallback(
    private val index: Int,
    private val callback: (UserProfileAddressFieldType, String) -> Unit
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Any index outside 0 to 4, including a negative one, falls through to Number.
        val result = when (index) {
            0 -> UserProfileAddressFieldType.Letter
            1 -> UserProfileAddressFieldType.Floor
            2 -> UserProfileAddressFieldType.Side
            3 -> UserProfileAddressFieldType.Postal
            4 -> UserProfileAddressFieldType.Address
            else -> UserProfileAddressFieldType.Number
        }
        callback(result, p1)
    }
}
