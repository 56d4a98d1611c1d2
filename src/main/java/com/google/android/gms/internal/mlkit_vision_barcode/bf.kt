package com.google.android.gms.internal.mlkit_vision_barcode

import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import dk.brarono.okdevicekit.entities.CreditAgreement
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * Whether a payment method washes free; the app's own helper, placed in this package by the
 * shrinker.
 */
object bf {
    /**
     * True when [paymentMethod] is an OK card that [cards] hold (as cards, or inside credit
     * agreements) and an available free wash subscription is tied to its token.
     */
    @JvmStatic
    fun a(paymentMethod: PaymentMethod?, cards: List<*>, freeWashProducts: List<VelteTecSubscriptionProduct>): Boolean {
        val card = paymentMethod as? OkCard ?: return false
        val held = cards.any { item ->
            when (item) {
                is CreditAgreement -> item.okCards.any { it.token == card.token }
                is PaymentMethod -> item.token == card.token
                else -> false
            }
        }
        return held && freeWashProducts.any { it.isAvailable && it.cardToken == card.token }
    }
}
