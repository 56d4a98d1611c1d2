/*
 * Lists the six kinds of address field that callers can tell apart.
 */
package dk.brarono.profile.user_login

enum class UserProfileAddressFieldType {
    Address,
    Number,
    Letter,
    Floor,
    Side,
    Postal
}
