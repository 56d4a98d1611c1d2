/*
 * Wraps an ASN.1 object: a() wraps each child of a sequence, and b() reads a string from a j or
 * k_2 value.
 */
package certificate.asn1

import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1Sequence
import f2.h
import f2.j
import f2.k_2

data class ASN1Query(private val obj: h) {

    fun a(): List<ASN1Query> = (obj as ASN1Sequence).c().map { ASN1Query(it) }

    /**
     * Any other type throws IllegalStateException.
     */
    fun b(): String = when (obj) {
        is j -> obj.f.value as String
        is k_2 -> obj.f.value as String
        else -> throw IllegalStateException("Unsupported string object $obj")
    }
}
