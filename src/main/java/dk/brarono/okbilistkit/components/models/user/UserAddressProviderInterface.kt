/*
 * Supplies the user's postal address asynchronously, plus a check that its street fields are
 * filled.
 */
package dk.brarono.okbilistkit.components.models.user

import dk.brarono.componentkit3.Promise

interface UserAddressProviderInterface {
    fun address(): Promise<Address, Throwable, Any?>

    data class Address(
        val streetName: String,
        val streetNumber: String,
        val streetLetter: String?,
        val floor: String?,
        val side: String?,
        val zipCode: Int?,
        val city: String,
        val newsLetterPermission: Boolean
    ) {
        // Whitespace-only text counts as blank, and city, zip code and the other fields are not
        // checked.
        fun isAddressValid(): Boolean {
            return !streetName.isBlank() && !streetNumber.isBlank()
        }
    }
}
