package app.composables3

import androidx.annotation.StringRes

/**
 * What the add-card screen shows: the card number and the card's authentication code as typed,
 * whether each is complete, the texts of the authentication field, the order-card and business
 * banners, and whether the card is being saved.
 */
data class SolveFenUiState(
    val cardNumber: String = "",
    val isCardNumberValid: Boolean = false,
    val cardAuthentication: String = "",
    val hasAuthenticationCode: Boolean = false,
    /** The length at which the authentication code counts as typed in full. */
    val authenticationLength: Int,
    @StringRes val cardAuthenticationTitleRes: Int,
    @StringRes val cardAuthenticationHintRes: Int,
    val showOrderCard: Boolean = false,
    val orderCardUrl: String,
    val showBusinessBenefitsBanner: Boolean = false,
    val isLoading: Boolean = false,
) {
    /** The card can be saved once its number is valid and an authentication code is given. */
    val isCardReady: Boolean
        get() = isCardNumberValid && hasAuthenticationCode
}
