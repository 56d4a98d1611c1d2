package vz

import kotlinx.serialization.descriptors.PrimitiveKind

/**
 * Serial kinds that descriptors are built with; [j] is the string kind.
 */
object e_2 {
    @JvmField
    val j: PrimitiveKind = PrimitiveKind.STRING
}
