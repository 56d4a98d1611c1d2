/*
 * Maps codes on mapper receivers: 10132 gives productsUnavailable, 131 gives timeout, and all
 * others give unknownError.
 */
@file:JvmName("WashProductsErrorKt")

package torsaria

fun WashProductsErrorMapperInterface.washProductsError(
    code: Int,
): WashProductsError = when (code) {
    10132 -> WashProductsError.productsUnavailable()
    131 -> WashProductsError.timeout()
    else -> WashProductsError.unknownError
}
