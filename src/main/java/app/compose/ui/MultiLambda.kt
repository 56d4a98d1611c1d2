/*
 * Provides one callable type whose behaviour depends on kind: some kinds set a semantics content
 * type, some test a character, others format or map a value, and several return Unit without
 * reading the argument. Callers must pass a value of the type that the chosen branch casts to.
 */
package app.compose.ui

import androidx.compose.material.FractionalThreshold
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType

import app.faq.FaqDataEntity
import app.formatting.DanishNumberFormat

import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType

import java.util.Locale

/**
 * A single-argument function whose behaviour is selected by [kind].
 */
class MultiLambda(val kind: Int) : (Any) -> Any? {

    /**
     * A mismatched argument type throws ClassCastException, and any kind outside 0 to 28 falls
     * through to the FAQ id branch.
     */
    override fun invoke(value: Any): Any? = when (kind) {
        0 -> {
            (value as SemanticsPropertyReceiver).contentType = ContentType.EmailAddress
            Unit
        }
        1, 2 -> Unit
        3 -> {
            (value as SemanticsPropertyReceiver).contentType = ContentType.PersonFullName
            Unit
        }
        4 -> FractionalThreshold(.5f)
        5 -> 0
        6, 7 -> (value as Char) == '-'
        8 -> (value as Char).let { it == 'T' || it == 't' }
        9, 10 -> (value as Char) == ':'
        11 -> (value as Char) in '0'..'9'
        // For example "visa" becomes "Visa"; Locale.ROOT keeps the result independent of the
        // device locale.
        12 -> (value as String).replaceFirstChar { it.uppercase(Locale.ROOT) }
        13 -> {
            (value as SemanticsPropertyReceiver).contentType = ContentType.EmailAddress
            Unit
        }
        14 -> value.toString()
        15 -> DanishNumberFormat.numberFormat.format(value as Float)
        16 -> (value as PaymentMethod).let { method ->
            method.type == PaymentMethodType.paymentCard ||
                method.type == PaymentMethodType.psp
        }
        17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> Unit
        else -> (value as FaqDataEntity).id
    }
}
