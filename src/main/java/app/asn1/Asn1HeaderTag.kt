// TagClass and TagForm are internal to the certificate transparency library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.asn1

import com.appmattus.certificatetransparency.internal.utils.asn1.header.TagClass
import com.appmattus.certificatetransparency.internal.utils.asn1.header.TagForm
import java.math.BigInteger

/**
 * Holds one decoded ASN.1 header tag. The Int constructor fixes readLength at 1.
 */
internal data class Asn1HeaderTag(
    val tagClass: TagClass,
    val tagForm: TagForm,
    val tagNumber: BigInteger,
    val readLength: Int
) {
    constructor(tagClass: TagClass, tagForm: TagForm, tagNumberInt: Int) :
            this(tagClass, tagForm, BigInteger.valueOf(tagNumberInt.toLong()), 1)

    /**
     * This is null when tagNumber is Long.MAX_VALUE or larger, because the comparison is strict.
     * matchesTagNumber then returns false for every number.
     */
    val tagNumberAsLong: Long? = if (tagNumber < BigInteger.valueOf(Long.MAX_VALUE)) tagNumber.toLong() else null

    fun matchesTagNumber(number: Int): Boolean = tagNumberAsLong?.equals(number.toLong()) ?: false

    /**
     * True only for Universal-class tags, for example 16 for SEQUENCE under X.690.
     */
    fun isUniversalTagNumber(number: Int): Boolean = tagClass == TagClass.Universal && matchesTagNumber(number)

    override fun toString(): String =
        "ASN1HeaderTag(tagClass=$tagClass, tagForm=$tagForm, tagNumber=$tagNumber, readLength=$readLength)"

    companion object {
        /**
         * It is declared as an extension inside the companion, so callers must import it from
         * Asn1HeaderTag.Companion. It is true only when class, number and constructed form all
         * match.
         */
        fun Asn1HeaderTag.isConstructedContextTag(number: Int): Boolean =
            tagClass == TagClass.ContextSpecific && matchesTagNumber(number) && tagForm == TagForm.Constructed
    }
}
