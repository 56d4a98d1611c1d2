/*
 * Adds a rename that returns a copy, leaving the original card unchanged.
 */
@file:JvmName("LegacyPaymentCardKt")

package dk.brarono.okdevicekit.entities

fun LegacyPaymentCard.changeCardName(cardName: String): LegacyPaymentCard {
    return this.copy(
        name = cardName
    )
}
