package app.payment2

import com.google.android.gms.internal.mlkit_vision_barcode.af

/**
 * The plain payment method selection: no title and no preselected token.
 */
object PaymentMethodSelectorDefaults : af() {
    override fun toString(): String = "PaymentMethodSelectorDefaults"
}
