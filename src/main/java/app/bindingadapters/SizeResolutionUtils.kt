package app.bindingadapters

import coil3.size.Scale
import coil3.size.Dimension as ImageDimension
import coil3.size.Size
import coil3.size.Dimension.Pixels as PixelDimension
import kotlin.math.max
import kotlin.math.min

/**
 * Resolves the source size, capped at the pixel dimensions of [dstSize].
 * The width is packed into the high and the height into the low 32 bits.
 */
fun resolveSize(
    unscaledSrcWidth: Int,
    unscaledSrcHeight: Int,
    srcSize: Size,
    scale: Scale,
    dstSize: Size,
): Long {
    // Under FILL and FIT a non-pixel dimension becomes Int.MIN_VALUE or Int.MAX_VALUE; these skip
    // the cap below and pass through unchanged.
    val srcWidth = if (srcSize == Size.ORIGINAL) unscaledSrcWidth else srcSize.width.resolveDimension(scale)
    val srcHeight = if (srcSize == Size.ORIGINAL) unscaledSrcHeight else srcSize.height.resolveDimension(scale)

    val dstWidth = dstSize.width
    val dstHeight = dstSize.height
    var width: Int
    var height: Int

    // E.g. a source width of 2000 with a 1080 px target gives 1080; a source of 500 stays 500.
    if (dstWidth is PixelDimension && srcWidth != Int.MIN_VALUE && srcWidth != Int.MAX_VALUE) {
        val px = dstWidth.px
        // Only decrease the size of the image.
        width = if (srcWidth > px) px else srcWidth
    } else {
        width = srcWidth
    }

    if (dstHeight is PixelDimension && srcHeight != Int.MIN_VALUE && srcHeight != Int.MAX_VALUE) {
        val px = dstHeight.px
        // Only decrease the size of the image.
        height = if (srcHeight > px) px else srcHeight
    } else {
        height = srcHeight
    }

    // Masking keeps a negative height such as Int.MIN_VALUE from sign-extending over the width
    // bits. E.g. 800x600 packs to 800 * 2^32 + 600 = 3435973837400.
    return (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}

/**
 * Computes the scale factor for [Scale].
 */
internal fun computeScaleFactor(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    scale: Scale,
): Double {
    // E.g. source 400x200 into 100x100 gives 0.25 and 0.5: FILL picks 0.5, FIT picks 0.25. A zero
    // source side gives an infinite or NaN factor.
    val widthPercent = dstWidth.toDouble() / srcWidth
    val heightPercent = dstHeight.toDouble() / srcHeight
    return when (scale) {
        Scale.FILL -> max(widthPercent, heightPercent)
        Scale.FIT -> min(widthPercent, heightPercent)
    }
}

private fun ImageDimension.resolveDimension(scale: Scale): Int =
    if (this is PixelDimension) {
        px
    } else {
        when (scale) {
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
