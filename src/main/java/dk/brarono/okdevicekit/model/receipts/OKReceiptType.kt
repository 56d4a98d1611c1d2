/*
 * Serializable closed set of receipt kinds; each object carries a fixed integer code in rawType.
 */
package dk.brarono.okdevicekit.model.receipts

import kotlinx.serialization.Serializable

/**
 * Codes 1 to 5 are consecutive, and any other integer matches none of these objects.
 */
@Serializable()
sealed class OKReceiptType(val rawType: Int) {

    @Serializable
    object fuel : OKReceiptType(1)

    @Serializable
    object wash : OKReceiptType(2)

    @Serializable
    object other : OKReceiptType(3)

    @Serializable
    object parking : OKReceiptType(4)

    @Serializable
    object evRemote : OKReceiptType(5)

    /**
     * rennoFen is 99, not 6, so rawType is not a contiguous index.
     */
    @Serializable
    object rennoFen : OKReceiptType(99)
}
