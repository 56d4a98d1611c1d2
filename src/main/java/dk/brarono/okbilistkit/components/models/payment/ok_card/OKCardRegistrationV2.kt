/*
 * Pairs a card number, trimmed and stripped of all spaces, with one of three registration kinds.
 */
package dk.brarono.okbilistkit.components.models.payment.ok_card

class OKCardRegistrationV2(number: String, val type: Type) {
    val number = number.trim().replace(" ", "")

    sealed class Type {
        class DigitalOKCard : Type()
        class Giftcard : Type()
        data class OKCard(val authentication: String) : Type()
    }
}
