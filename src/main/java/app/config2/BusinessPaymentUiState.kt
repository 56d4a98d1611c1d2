/*
 * Holds the card list and loading flag for the business payment screen.
 */
package app.config2

import app.state3.ServicesOkCard

data class BusinessPaymentUiState(
    val cards: List<ServicesOkCard>,
    val isLoading: Boolean
)
