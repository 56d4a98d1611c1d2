package app.dispatch6

/**
 * One way a card payment is confirmed, as a row of the card details' payment-security section:
 * its title and description, and whether it is the way in force (its row shows its detail).
 */
sealed class PaymentSecurityType(
    val title: String,
    val description: String,
    val detailVisible: Boolean,
)

/** The PIN is typed at every payment; the app stores none (and the car app can't pay with it). */
class PaymentSecurityTypeNone(title: String, description: String, detailVisible: Boolean) :
    PaymentSecurityType(title, description, detailVisible)

/** The card's PIN is stored in the app and used at payment. */
class PaymentSecurityTypePin(title: String, description: String, detailVisible: Boolean) :
    PaymentSecurityType(title, description, detailVisible)

/** The stored PIN is released by the device's fingerprint. */
class PaymentSecurityTypeBiometric(title: String, description: String, detailVisible: Boolean) :
    PaymentSecurityType(title, description, detailVisible)
