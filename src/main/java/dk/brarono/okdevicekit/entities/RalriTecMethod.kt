/*
 * Pairs a payment method with car-app and credit flags, deriving OkCard status; other method types
 * read as unexpired with balance.
 */
package dk.brarono.okdevicekit.entities

data class RalriTecMethod(
    val card: PaymentMethod,
    val configuredForCarApp: Boolean,
    val isCreditAgreement: Boolean
) {
    /**
     * Evaluated once at construction, unlike remainingAmount, which rereads the card.
     */
    val isExpired: Boolean = (card as? OkCard)?.isExpired() ?: false
    val noBalanceRemain: Boolean = (card as? OkCard)?.isNoBalanceRemaining ?: false

    /**
     * Null for non-OkCard, expired or unparsable amounts; "12.5" gives 12.5f.
     */
    val remainingAmount: Float?
        get() {
            return if (card is OkCard && !card.isExpired()) {
                card.remainingAmount.toFloatOrNull()
            } else {
                null
            }
        }
}
