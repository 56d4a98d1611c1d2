/*
 * Holds the address form's field texts, the validity of each field, and the newsletter and loading
 * flags.
 */
package app.login3

data class UserProfileAddressUiState(
    val address: String,
    val isAddressValid: Boolean,
    val number: String,
    val isNumberValid: Boolean,
    val letter: String,
    val isLetterValid: Boolean,
    val floor: String,
    val isFloorValid: Boolean,
    val side: String,
    val isSideValid: Boolean,
    val postal: String,
    val isPostalValid: Boolean,
    val showNewsLetter: Boolean,
    val showLoading: Boolean
){
    /**
     * Computed once at construction from the six validity flags; copy() builds a new instance, so
     * the value stays in step with the flags.
     */
    val allValid = isAddressValid && isNumberValid && isLetterValid && isFloorValid && isSideValid && isPostalValid
}
